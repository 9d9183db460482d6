/*
 * Holds one category record as three nullable fields and converts it to and from the field-tagged
 * protocol. read matches each incoming field by id and expected type, skips the rest up to the
 * stop and then calls validate. write calls validate before emitting the non-null fields in id
 * order and a stop. Java serialization goes through these two methods on a binary protocol.
 */
package com.belnevia.scc.api.open.campusView;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * A photo category: name, cover image id as text, and its photo count.
 */
public class TImageViewType implements TBase {

    /**
     * Ids 1 and 2 are strings (type 11) and id 3 is an i32 (type 8); the index is the id minus
     * one.
     */
    public static TField[] _META = {
        new TField((byte) 11, 1),
        new TField((byte) 11, 2),
        new TField((byte) 8, 3)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            // A TException becomes an IOException that keeps only its message.
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }
    private String name;
    /**
     * imageUrl is carried as a plain string, and nothing here checks its form.
     */
    private String imageUrl;
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * A field whose type does not match is skipped, and its member keeps its old value; for
     * example, field 3 sent as type 11 leaves count unchanged. Unknown ids are skipped, and a
     * repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            } else {
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            name = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            imageUrl = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 8) {
                            count = iprot.readI32();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }
        validate();
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        // Only non-null members are written; with only name set, the stream is field 1 as a
        // string, then the stop.
        if (name != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (imageUrl != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(imageUrl);
            oprot.writeFieldEnd();
        }
        if (count != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(count);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

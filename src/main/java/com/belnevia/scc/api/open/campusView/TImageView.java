/*
 * Holds one photo record as six nullable fields and converts it to and from the field-tagged
 * protocol. read fills the fields by matching each incoming field id and type against _META and
 * skips anything that does not match, then calls validate. write calls validate and then emits the
 * non-null fields in id order, followed by a stop. The private readObject and writeObject hooks
 * send Java serialization through read and write on a binary protocol, so the serialized form is
 * the same field stream.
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
 * One campus photo: image id, size, favorite count and whether the user favorited it (1/0).
 */
public class TImageView implements TBase {

    /**
     * Field descriptors in write order, where the index is the field id minus one. Ids 1, 2 and 5
     * are i64 (type 10), ids 3 and 4 are i32 (type 8) and id 6 is i16 (type 6). read checks these
     * same types, so a change here must be matched there.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 10, 2),
        new TField((byte) 8, 3),
        new TField((byte) 8, 4),
        new TField((byte) 10, 5),
        new TField((byte) 6, 6)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            // A TException is rethrown as an IOException that carries only its message, because
            // these hooks may throw only the exceptions in their signatures.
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
    private Long id;
    private Long imageId;
    private Integer imageWidth;
    private Integer imageHeigth;
    private Long favoriteCount;
    /**
     * hasFavorited travels as an i16 in field 6, not as a boolean.
     */
    private Short hasFavorited;

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public Short getHasFavorited() {
        return hasFavorited;
    }

    public Long getId() {
        return id;
    }

    public Integer getImageHeigth() {
        return imageHeigth;
    }

    public Long getImageId() {
        return imageId;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    /**
     * Reads until a field of type 0 (stop). When a field's type differs from _META it is skipped,
     * and its member keeps its previous value, which is null on a new object. A repeated field id
     * overwrites the earlier value, and unknown ids are skipped whole.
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
                        if (schemeField.type == 10) {
                            id = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 10) {
                            imageId = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        // Example: a field 3 sent as type 10 fails this check, so it is skipped by
                        // type and imageWidth is left unchanged.
                        if (schemeField.type == 8) {
                            imageWidth = iprot.readI32();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 8) {
                            imageHeigth = iprot.readI32();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 10) {
                            favoriteCount = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == 6) {
                            hasFavorited = iprot.readI16();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes every non-stop field, including skipped ones, before the next header is
                // read.
                iprot.readFieldEnd();
            }
        }
        // validate has no checks, so a stream with any subset of the six fields is accepted.
        validate();
    }

    public void setFavoriteCount(Long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setHasFavorited(Short hasFavorited) {
        this.hasFavorited = hasFavorited;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageHeigth(Integer imageHeigth) {
        this.imageHeigth = imageHeigth;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        // Runs the same empty validate as read, so a write with every field null goes ahead and
        // emits only the stop.
        validate();

        // Fields are written in id order and only when non-null; for example, with only id=7 and
        // favoriteCount=3 set, the stream is field 1 i64 7, field 5 i64 3, then the stop.
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (imageId != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(imageId);
            oprot.writeFieldEnd();
        }
        if (imageWidth != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(imageWidth);
            oprot.writeFieldEnd();
        }
        if (imageHeigth != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(imageHeigth);
            oprot.writeFieldEnd();
        }
        if (favoriteCount != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(favoriteCount);
            oprot.writeFieldEnd();
        }
        if (hasFavorited != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI16(hasFavorited);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

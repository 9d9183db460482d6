/*
 * Carries one page of TImageView items and a 64-bit cursor as two optional fields. write() emits
 * the list header with element type 12 and its size, then each item through its own write(),
 * followed by the cursor; read() rebuilds the list item by item through TImageView.read(). Both
 * fields are left out when null, and Java serialization goes through the same read and write pair.
 */
package com.belnevia.scc.api.open.campusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * One page of photos and the cursor of the next page.
 */
public class ImageViewPage implements TBase {

    /**
     * Index 0 is the list field (id 1, type 15) and index 1 the cursor (id 2, type 10); these must
     * match the checks in read().
     */
    public static TField[] _META = {
        new TField((byte) 15, 1),
        new TField((byte) 10, 2)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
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
    private List<TImageView> imageView;
    private Long cursor;

    public Long getCursor() {
        return cursor;
    }

    public List<TImageView> getImageView() {
        return imageView;
    }

    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            } else {
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // A new list replaces any earlier one and is presized from the header
                            // count; a count of 0 yields an empty list, which differs from a
                            // missing field that leaves imageView as it was.
                            imageView = new ArrayList<TImageView>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TImageView item;
                                item = new TImageView();
                                // Items are read in stream order, so the list keeps the writer's
                                // order.
                                item.read(iprot);
                                imageView.add(item);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 10) {
                            // The cursor is stored as read; this class neither computes nor checks
                            // it.
                            cursor = iprot.readI64();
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

    public void setCursor(Long cursor) {
        this.cursor = cursor;
    }

    public void setImageView(List<TImageView> imageView) {
        this.imageView = imageView;
    }

    /**
     * Empty body; checks added here run after read() and before write().
     */
    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (imageView != null) {
            oprot.writeFieldBegin(_META[0]);
            // The size written comes from imageView.size(), and each element must be non-null
            // because write() is called on it.
            oprot.writeListBegin(new TList((byte) 12, imageView.size()));
            for (TImageView item : imageView) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (cursor != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(cursor);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

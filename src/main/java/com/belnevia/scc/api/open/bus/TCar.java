/*
 * Holds one car record and converts it to and from a TProtocol stream. read fills the fields by id
 * until a stop field and then calls validate. write calls validate, emits each non-null field with
 * its _META descriptor in id order 1 to 5, and ends with a stop field. Java serialization reuses
 * this same encoding through a binary protocol over the object stream.
 */
package com.belnevia.scc.api.open.bus;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * A rental car: icon, model, plate number, brand and seat count.
 */
public class TCar implements TBase {

    /**
     * _META[i] describes field id i+1. Its type code is the one read checks before decoding that
     * id: 10 with readI64, 11 with readString and 8 with readI32.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 8, 5)
    };
    /**
     * The serialized bytes come from write rather than from Java's default field encoding.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // Only the message is carried over; the TException is not attached as the cause.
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
    /**
     * All fields are boxed so that null can mean absent. write leaves null fields out, and read
     * leaves a field null when its id never appears.
     */
    private Long iconId;
    private String model;
    private String no;
    private String brand;
    private Integer seats;

    public String getBrand() {
        return brand;
    }

    public Long getIconId() {
        return iconId;
    }

    public String getModel() {
        return model;
    }

    public String getNo() {
        return no;
    }

    public Integer getSeats() {
        return seats;
    }

    /**
     * Reads until a type-0 field. A known id with an unexpected type, and any unknown id, is
     * skipped and leaves that member as it was. A repeated id overwrites the earlier value.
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
                            iconId = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            model = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            no = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 11) {
                            brand = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 8) {
                            seats = iprot.readI32();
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
        // Runs only after the stop field, so it sees the whole record. validate has an empty body,
        // so any subset of fields is accepted.
        validate();
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void validate() throws TException {
    }

    /**
     * validate runs before the first byte is written, so a check that threw would leave the stream
     * untouched.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (iconId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(iconId);
            oprot.writeFieldEnd();
        }
        if (model != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(model);
            oprot.writeFieldEnd();
        }
        if (no != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(no);
            oprot.writeFieldEnd();
        }
        if (brand != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(brand);
            oprot.writeFieldEnd();
        }
        if (seats != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(seats);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

/*
 * Represents a reservation as nine optional fields: seven strings (lineName, reservateTime,
 * getonTime, stationName, no, driverName, driverTel), a star value and a 64-bit iconId. write()
 * emits each non-null field with the header at the matching _META index, and read() assigns a
 * field only when both its id and type code match, skipping the rest. The times travel as strings,
 * so no parsing or formatting happens here. Java serialization goes through the same read and
 * write pair.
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
 * A charter reservation: line, times, boarding station, bus, driver and star rating.
 */
public class TReservation implements TBase {

    /**
     * Indexes 0 to 8 map to ids 1 to 9; ids 1 to 7 use type 11 (readString), id 8 uses type 4
     * (readDouble) and id 9 uses type 10 (readI64). Changing a code here without changing read()
     * makes that field skipped on the way back.
     */
    public static TField[] _META = {
        new TField((byte) 11, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 11, 5),
        new TField((byte) 11, 6),
        new TField((byte) 11, 7),
        new TField((byte) 4, 8),
        new TField((byte) 10, 9)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // The TException is reduced to its message inside the IOException.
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
    private String lineName;
    /**
     * Held as a string; its format is whatever the writer put there, since read() stores it
     * unchanged.
     */
    private String reservateTime;
    private String getonTime;
    private String stationName;
    private String no;
    private String driverName;
    private String driverTel;
    /**
     * Stored as a Float but carried on the wire as a double.
     */
    private Float star;
    private Long iconId;

    public String getDriverName() {
        return driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public String getGetonTime() {
        return getonTime;
    }

    public Long getIconId() {
        return iconId;
    }

    public String getLineName() {
        return lineName;
    }

    public String getNo() {
        return no;
    }

    public String getReservateTime() {
        return reservateTime;
    }

    public Float getStar() {
        return star;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Each header is matched on id first, then on type; a known id with an unexpected type is
     * skipped like an unknown id, leaving the member as it was. A repeated id overwrites the
     * earlier value, and read() never clears members, so reading into a reused object can keep
     * values from before.
     */
    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop(); reaching it ends this struct
            // and leaves the stream at whatever follows.
            if (schemeField.type == 0) {
                break;
            } else {
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            lineName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            reservateTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            getonTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 11) {
                            stationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 11) {
                            no = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == 11) {
                            driverName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 7:
                        if (schemeField.type == 11) {
                            driverTel = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 8:
                        if (schemeField.type == 4) {
                            // The double is narrowed to float; a value written by write() came
                            // from a float, so it returns unchanged (4.5f widens to 4.5 and
                            // narrows back to 4.5f), while a double from another writer, such as
                            // 0.1, becomes the nearest float.
                            star = (float) iprot.readDouble();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 9:
                        if (schemeField.type == 10) {
                            iconId = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        // Unknown ids are skipped by their type so later known fields still line
                        // up.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }
        // validate() runs only after the stop marker, once every field has been read.
        validate();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public void setGetonTime(String getonTime) {
        this.getonTime = getonTime;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setReservateTime(String reservateTime) {
        this.reservateTime = reservateTime;
    }

    public void setStar(Float star) {
        this.star = star;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Empty body: all nine fields may be null, and a check added here runs on both read and write.
     */
    public void validate() throws TException {
    }

    /**
     * Fields are emitted in id order 1 to 9 and only when non-null, so an all-null reservation
     * writes just the stop marker.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (lineName != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(lineName);
            oprot.writeFieldEnd();
        }
        if (reservateTime != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(reservateTime);
            oprot.writeFieldEnd();
        }
        if (getonTime != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(getonTime);
            oprot.writeFieldEnd();
        }
        if (stationName != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(stationName);
            oprot.writeFieldEnd();
        }
        if (no != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(no);
            oprot.writeFieldEnd();
        }
        if (driverName != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(driverName);
            oprot.writeFieldEnd();
        }
        if (driverTel != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeString(driverTel);
            oprot.writeFieldEnd();
        }
        if (star != null) {
            oprot.writeFieldBegin(_META[7]);
            // The Float is unboxed and widened to double; float to double widening is exact, so
            // nothing is lost on this side.
            oprot.writeDouble(star);
            oprot.writeFieldEnd();
        }
        if (iconId != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeI64(iconId);
            oprot.writeFieldEnd();
        }
        // Ends the field list so a reader's loop can stop at type 0.
        oprot.writeFieldStop();
    }
}

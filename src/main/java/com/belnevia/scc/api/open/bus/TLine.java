/*
 * Holds one bus line record with thirteen numbered fields and converts it to and from a TProtocol
 * stream. read dispatches on the field id until a stop field and then calls validate. It decodes
 * scalars, a list of strings for run days, and a list of TStation structs that each read
 * themselves. write emits each non-null field in id order with its _META descriptor and ends with
 * a stop field. The star rating is held as a Float but travels as a double, and Java serialization
 * reuses the same encoding through a binary protocol.
 */
package com.belnevia.scc.api.open.bus;

import java.util.ArrayList;
import java.util.List;

import com.belnevia.scc.api.open.fdBus.TStation;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * A charter bus line: bus, driver, run days, hours, stations and star rating.
 */
public class TLine implements TBase {

    /**
     * _META[i] describes field id i+1. So star is _META[11] (id 12, type 4, which read decodes
     * with readDouble) and stations is _META[12] (id 13, type 15, a list). A new field needs an
     * entry appended here plus matching cases in read and write with the same id and type.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 10, 5),
        new TField((byte) 8, 6),
        new TField((byte) 15, 7),
        new TField((byte) 11, 8),
        new TField((byte) 11, 9),
        new TField((byte) 11, 10),
        new TField((byte) 11, 11),
        new TField((byte) 4, 12),
        new TField((byte) 15, 13)
    };
    /**
     * The serialized bytes come from write, not from Java's default field layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // Only the TException's message survives, as the IOException text.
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
     * Each member maps to the id one above its _META index. null marks a field absent from the
     * stream, and read leaves null for any id that is not present.
     */
    private Long id;
    private String lineName;
    private String no;
    private String driverName;
    private Long iconId;
    private Integer seats;
    /**
     * Carried as a list with element type 11, strings. travelBeginTime and travelEndTime are plain
     * strings that this class never parses.
     */
    private List<String> runTime;
    private String travelBeginTime;
    private String travelEndTime;
    private String beginStationName;
    private String endStationName;
    /**
     * Stored as Float but encoded as a double; read narrows it and write widens it.
     */
    private Float star;
    /**
     * Station structs come from another package and handle their own read and write.
     */
    private List<TStation> stations;

    public String getBeginStationName() {
        return beginStationName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public Long getIconId() {
        return iconId;
    }

    public Long getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    public String getNo() {
        return no;
    }

    public List<String> getRunTime() {
        return runTime;
    }

    public Integer getSeats() {
        return seats;
    }

    public Float getStar() {
        return star;
    }

    public List<TStation> getStations() {
        return stations;
    }

    public String getTravelBeginTime() {
        return travelBeginTime;
    }

    public String getTravelEndTime() {
        return travelEndTime;
    }

    /**
     * Reads fields until type 0. A field whose id is known but whose type differs from the one in
     * _META is skipped and leaves the member unchanged. An unknown id is skipped the same way, so
     * records with extra fields still decode.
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
                        if (schemeField.type == 11) {
                            lineName = iprot.readString();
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
                            driverName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 10) {
                            iconId = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == 8) {
                            seats = iprot.readI32();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 7:
                        if (schemeField.type == 15) {
                            // Reads the announced count of strings into a new list. A repeated
                            // field 7 replaces the earlier list instead of appending to it.
                            TList list = iprot.readListBegin();
                            runTime = new ArrayList<String>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                String item;
                                item = iprot.readString();
                                runTime.add(item);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 8:
                        if (schemeField.type == 11) {
                            travelBeginTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 9:
                        if (schemeField.type == 11) {
                            travelEndTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 10:
                        if (schemeField.type == 11) {
                            beginStationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 11:
                        if (schemeField.type == 11) {
                            endStationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 12:
                        if (schemeField.type == 4) {
                            // The double is narrowed to float. For example, 4.3 becomes 4.3f,
                            // which is 4.300000190734863 when widened again, so a value read and
                            // written back can differ in its low digits. A double beyond float
                            // range becomes infinity.
                            star = (float) iprot.readDouble();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 13:
                        if (schemeField.type == 15) {
                            // Each TStation reads its own fields, leaving the stream at the next
                            // station or at the end of the list.
                            TList list = iprot.readListBegin();
                            stations = new ArrayList<TStation>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TStation item;
                                item = new TStation();
                                item.read(iprot);
                                stations.add(item);
                            }
                            iprot.readListEnd();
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
        // validate has no checks, so a record with any subset of fields passes.
        validate();
    }

    public void setBeginStationName(String beginStationName) {
        this.beginStationName = beginStationName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setIconId(Long iconId) {
        this.iconId = iconId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * The list is stored as given, and write iterates it later, so changes made to it after this
     * call are what get written.
     */
    public void setRunTime(List<String> runTime) {
        this.runTime = runTime;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setStar(Float star) {
        this.star = star;
    }

    public void setStations(List<TStation> stations) {
        this.stations = stations;
    }

    public void setTravelBeginTime(String travelBeginTime) {
        this.travelBeginTime = travelBeginTime;
    }

    public void setTravelEndTime(String travelEndTime) {
        this.travelEndTime = travelEndTime;
    }

    public void validate() throws TException {
    }

    /**
     * Fields go out in id order 1 to 13. Null members are left out, so reading the output into a
     * fresh TLine gives nulls for them again.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (lineName != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(lineName);
            oprot.writeFieldEnd();
        }
        if (no != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(no);
            oprot.writeFieldEnd();
        }
        if (driverName != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(driverName);
            oprot.writeFieldEnd();
        }
        if (iconId != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(iconId);
            oprot.writeFieldEnd();
        }
        if (seats != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(seats);
            oprot.writeFieldEnd();
        }
        if (runTime != null) {
            oprot.writeFieldBegin(_META[6]);
            // The header carries element type 11 and the current size, and each string follows
            // through writeString.
            oprot.writeListBegin(new TList((byte) 11, runTime.size()));
            for (String item : runTime) {
                oprot.writeString(item);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (travelBeginTime != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeString(travelBeginTime);
            oprot.writeFieldEnd();
        }
        if (travelEndTime != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeString(travelEndTime);
            oprot.writeFieldEnd();
        }
        if (beginStationName != null) {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeString(beginStationName);
            oprot.writeFieldEnd();
        }
        if (endStationName != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeString(endStationName);
            oprot.writeFieldEnd();
        }
        if (star != null) {
            oprot.writeFieldBegin(_META[11]);
            // The Float is widened to double, which is exact. The stream holds the float's exact
            // value, so 4.5f goes out as 4.5.
            oprot.writeDouble(star);
            oprot.writeFieldEnd();
        }
        if (stations != null) {
            oprot.writeFieldBegin(_META[12]);
            // Element type 12 marks struct elements, and each TStation is written by its own
            // write.
            oprot.writeListBegin(new TList((byte) 12, stations.size()));
            for (TStation item : stations) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Closes the TLine struct; a reader's loop such as the one in read stops at this field.
        oprot.writeFieldStop();
    }
}

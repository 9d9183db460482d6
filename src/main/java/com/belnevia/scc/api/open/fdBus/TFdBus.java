/*
 * Holds one record of nine fields and converts it to and from a protocol stream: an id, three
 * strings, a list of TStation, two doubles, a 64-bit value and a description. write emits each
 * non-null field under ids 1 to 9 in that order, nesting each station's own encoding inside a
 * list. read accepts the fields in any order and keeps a field only when its type code matches the
 * one write uses; all others are skipped. Records of this type are the result of getFdBusDetail
 * and the items of TFdBusPage.
 */
package com.belnevia.scc.api.open.fdBus;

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

public class TFdBus implements TBase {

    /**
     * Descriptors in write order: index n describes field id n+1. A new field needs an entry
     * appended here and the matching index used in write.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 15, 5),
        new TField((byte) 4, 6),
        new TField((byte) 4, 7),
        new TField((byte) 10, 8),
        new TField((byte) 11, 9)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Custom serialization goes through the binary protocol over the object stream. A TException
     * surfaces as an IOException with only its message.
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
    private Long id;
    private String travelBeginTime;
    private String beginStationName;
    private String endStationName;
    /**
     * null until read or set. Reading field 5 replaces the whole list rather than adding to it.
     */
    private List<TStation> stations;
    /**
     * Both coordinates start at 0.0, so an object with no position set still writes fields 6 and 7
     * with value 0.0. Set them to null to leave them out.
     */
    private Double longtitude = 0.0;
    private Double latitude = 0.0;
    private Long currentTimeStamp;
    private String description;

    public String getBeginStationName() {
        return beginStationName;
    }

    public Long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public String getDescription() {
        return description;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public Long getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public List<TStation> getStations() {
        return stations;
    }

    public String getTravelBeginTime() {
        return travelBeginTime;
    }

    /**
     * Loops until the type-0 stop field. Fields may arrive in any order, and a later copy of the
     * same id overwrites the earlier one.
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
                        // Each case checks the type code against the one write uses; here code 10
                        // pairs with readI64. A mismatched value is skipped rather than misread.
                        if (schemeField.type == 10) {
                            id = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            travelBeginTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            beginStationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 11) {
                            endStationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 15) {
                            // The list header gives the element count, and each element is a full
                            // TStation read in sequence. If a station read throws, the fields
                            // already set on this record keep their new values.
                            TList list = iprot.readListBegin();
                            // Presized to the declared count so adding the elements never regrows
                            // the list.
                            stations = new ArrayList<TStation>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TStation station;
                                station = new TStation();
                                station.read(iprot);
                                stations.add(station);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == 4) {
                            longtitude = iprot.readDouble();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 7:
                        if (schemeField.type == 4) {
                            latitude = iprot.readDouble();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 8:
                        if (schemeField.type == 10) {
                            currentTimeStamp = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 9:
                        if (schemeField.type == 11) {
                            description = iprot.readString();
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
        // validate runs only after the stop marker, so it sees the fully read record.
        validate();
    }

    public void setBeginStationName(String beginStationName) {
        this.beginStationName = beginStationName;
    }

    public void setCurrentTimeStamp(Long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    public void setStations(List<TStation> stations) {
        this.stations = stations;
    }

    public void setTravelBeginTime(String travelBeginTime) {
        this.travelBeginTime = travelBeginTime;
    }

    public void validate() throws TException {
    }

    /**
     * validate runs before anything is written, so a failure leaves the stream untouched.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (travelBeginTime != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(travelBeginTime);
            oprot.writeFieldEnd();
        }
        if (beginStationName != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(beginStationName);
            oprot.writeFieldEnd();
        }
        if (endStationName != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(endStationName);
            oprot.writeFieldEnd();
        }
        if (stations != null) {
            oprot.writeFieldBegin(_META[4]);
            // The header uses element code 12, the struct code, with the count taken from the
            // list. Each station then writes its own fields and stop marker.
            oprot.writeListBegin(new TList((byte) 12, stations.size()));
            for (TStation station : stations) {
                // Elements must be non-null: a null station throws NullPointerException after the
                // list header is already on the stream.
                station.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Written whenever non-null, which includes the 0.0 default.
        if (longtitude != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeDouble(longtitude);
            oprot.writeFieldEnd();
        }
        if (latitude != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeDouble(latitude);
            oprot.writeFieldEnd();
        }
        if (currentTimeStamp != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI64(currentTimeStamp);
            oprot.writeFieldEnd();
        }
        if (description != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeString(description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

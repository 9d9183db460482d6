/*
 * Holds one stop entry as two nullable strings and converts it to and from the field-tagged
 * protocol. read stores fields 1 and 2 when they arrive as strings and skips anything else up to
 * the stop. write emits whichever of the two are non-null, followed by a stop. There is no
 * validate step, and Java serialization goes through read and write on a binary protocol.
 */
package com.belnevia.scc.api.open.fdBus;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * One stop of a bus or line: stationName (field 1) and arrivalTime (field 2), both strings left
 * out while null.
 */
public class TStation implements TBase {

    /**
     * Both descriptors are type 11 (string); write uses index 0 for id 1 and index 1 for id 2.
     */
    public static TField[] _META = {
        new TField((byte) 11, 1),
        new TField((byte) 11, 2)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            // A TException is turned into an IOException that carries only its message.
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
    private String stationName;
    /**
     * arrivalTime is kept as the raw string received, and nothing here parses it as a time.
     */
    private String arrivalTime;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Fields absent from the stream keep their earlier values. A field 2 sent as a non-string type
     * is skipped, leaving arrivalTime as it was, and a repeated id overwrites the earlier value.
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
                            stationName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            arrivalTime = iprot.readString();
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
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void write(TProtocol oprot) throws TException {
        // With only stationName set, the stream is field 1 as a string, then the stop.
        if (stationName != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(stationName);
            oprot.writeFieldEnd();
        }
        if (arrivalTime != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(arrivalTime);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

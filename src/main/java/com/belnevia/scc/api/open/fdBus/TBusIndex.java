/*
 * Wraps one map from 64-bit keys to strings and encodes it as field 1; the service's index call
 * returns it. read rebuilds the map from the entry count and key/value pairs. write emits the
 * entries in the map's own iteration order. A null map writes only the stop marker.
 */
package com.belnevia.scc.api.open.fdBus;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TMap;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class TBusIndex implements TBase {

    public static TField[] _META = {
        new TField((byte) 13, 1)
    };
    private static final long serialVersionUID = 1L;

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
    /**
     * Stays null until read finds field 1 or the setter is called. An empty map on the wire gives
     * an empty map, not null.
     */
    private Map<Long, String> directions;

    public Map<Long, String> getDirections() {
        return directions;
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
                        if (schemeField.type == 13) {
                            TMap map = iprot.readMapBegin();
                            // Sized at twice the entry count so filling it never triggers a resize
                            // under the default load factor. LinkedHashMap keeps the wire order.
                            directions = new LinkedHashMap<Long, String>(2 * map.size);
                            for (int i = 0; i < map.size; ++i) {
                                Long key;
                                String value;
                                key = iprot.readI64();
                                value = iprot.readString();
                                // A repeated key overwrites the earlier value, so the map can end
                                // up smaller than the count in the header.
                                directions.put(key, value);
                            }
                            iprot.readMapEnd();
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

    public void setDirections(Map<Long, String> directions) {
        this.directions = directions;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (directions != null) {
            oprot.writeFieldBegin(_META[0]);
            // The header gives key code 10 and value code 11, which match the writeI64 and
            // writeString calls below. The count is taken before iterating, so the number of
            // entries written must equal it.
            oprot.writeMapBegin(new TMap((byte) 10, (byte) 11, directions.size()));
            for (Map.Entry<Long, String> entry : directions.entrySet()) {
                oprot.writeI64(entry.getKey());
                oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

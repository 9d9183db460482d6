/*
 * Carries the parameters of one bus search as five nullable fields and converts them to and from
 * the field-tagged protocol. read walks the incoming fields until a stop and stores those whose id
 * and type match _META. write sends the non-null ones in id order and ends with a stop. Neither
 * method runs a validate step. Java serialization goes through read and write on a binary
 * protocol, so the serialized form is the same field stream.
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
 * A bus search: lineId (1, i64), keyword (2, string), offset (3, i64), limit (4, i64) and
 * searchTime (5, string, yyyy-MM-dd). Null fields are left out.
 */
public class TFdBusQuery implements TBase {

    /**
     * The index is the field id minus one; type 10 entries are i64 and type 11 entries are
     * strings, and read expects exactly these types.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 10, 3),
        new TField((byte) 10, 4),
        new TField((byte) 11, 5)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            // A TException is converted to an IOException that holds only its message.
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
    private Long lineId;
    private String keyword;
    /**
     * offset and limit are boxed, so an unset value is sent as an absent field rather than as 0.
     */
    private Long offset;
    private Long limit;
    /**
     * searchTime is stored and sent as given, and its format is not checked here.
     */
    private String searchTime;

    public String getKeyword() {
        return keyword;
    }

    public Long getLimit() {
        return limit;
    }

    public Long getLineId() {
        return lineId;
    }

    public Long getOffset() {
        return offset;
    }

    public String getSearchTime() {
        return searchTime;
    }

    /**
     * Nothing is cleared first, so fields missing from the stream keep their earlier values, which
     * stay null on a new object. Mismatched types are skipped; for example, field 3 sent as a
     * string leaves offset untouched. A repeated id keeps the last value.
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
                            lineId = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            keyword = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 10) {
                            offset = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 10) {
                            limit = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 11) {
                            searchTime = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Ends each field, including skipped ones, so the next readFieldBegin starts on a
                // header.
                iprot.readFieldEnd();
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void write(TProtocol oprot) throws TException {
        // Example: with lineId=5, limit=20 and the rest null, write emits field 1 i64 5, field 4
        // i64 20 and the stop. An all-null query writes only the stop.
        if (lineId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(lineId);
            oprot.writeFieldEnd();
        }
        if (keyword != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(keyword);
            oprot.writeFieldEnd();
        }
        if (offset != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(offset);
            oprot.writeFieldEnd();
        }
        if (limit != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(limit);
            oprot.writeFieldEnd();
        }
        if (searchTime != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(searchTime);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

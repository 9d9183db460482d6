/*
 * Describes a request for the ratings of one line as four optional fields: the line id, offset and
 * limit as 64-bit values, and a nested TimeCondition for comment time. write() emits only the
 * non-null fields, each under its header in _META, and read() accepts a field only when its id and
 * type code both match, skipping anything else. Java serialization is routed through the same read
 * and write methods, so one encoding serves both.
 */
package com.belnevia.scc.api.open.bus;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TimeCondition;

/**
 * Query for the ratings of one line: paging and an optional comment-time condition.
 */
public class TLineAssessingQuery implements TBase {

    /**
     * Indexes 0 to 3 correspond to ids 1 to 4; ids 1 to 3 use type 10, read with readI64, and id 4
     * uses type 12, read as a nested TimeCondition.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 10, 2),
        new TField((byte) 10, 3),
        new TField((byte) 12, 4)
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
    private Long lineId;
    private Long offset;
    private Long limit;
    private TimeCondition assessingTime;

    public TimeCondition getAssessingTime() {
        return assessingTime;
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

    /**
     * A field absent from the input leaves the matching member as it was, so a query read into a
     * fresh object has null for any omitted value; a repeated id overwrites the earlier value.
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
                        if (schemeField.type == 10) {
                            offset = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 10) {
                            limit = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 12) {
                            // The condition is created fresh and reads its own fields from the
                            // stream before control returns to this loop.
                            assessingTime = new TimeCondition();
                            assessingTime.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        // Unknown ids are skipped by type, so input carrying extra fields still
                        // yields the four known ones.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }
        validate();
    }

    public void setAssessingTime(TimeCondition assessingTime) {
        this.assessingTime = assessingTime;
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

    /**
     * Empty body; no range or presence check is made on offset or limit, and anything added here
     * runs on both read and write.
     */
    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (lineId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(lineId);
            oprot.writeFieldEnd();
        }
        if (offset != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(offset);
            oprot.writeFieldEnd();
        }
        if (limit != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(limit);
            oprot.writeFieldEnd();
        }
        // Written last, after the three numeric fields, in the order of _META; read() does not
        // depend on order since it dispatches by id.
        if (assessingTime != null) {
            oprot.writeFieldBegin(_META[3]);
            assessingTime.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}

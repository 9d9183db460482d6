/*
 * Carries one rating of a line as five optional fields over a field-tagged protocol: write() emits
 * each non-null field under the id and type code held in _META, and read() fills fields back by
 * matching id and type code until it meets type 0. The nested user and line values are read and
 * written through their own read and write methods. Java serialization is routed through the same
 * pair via readObject and writeObject, so both paths share one layout. A null field is left out on
 * write and stays unset on read.
 */
package com.belnevia.scc.api.open.bus;

import com.belnevia.scc.api.open.identity.OUser;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * One rating of a line: who, which line, comment, score and comment time (epoch millis).
 */
public class TLineAssessing implements TBase {

    /**
     * Field headers used by write(), indexed 0 to 4 for field ids 1 to 5; each type code here must
     * equal the one read() checks for the same id (12 for the nested user and line, 11 for
     * comment, 8 for score, 10 for commentTime), or a written field is skipped when read back.
     */
    public static TField[] _META = {
        new TField((byte) 12, 1),
        new TField((byte) 12, 2),
        new TField((byte) 11, 3),
        new TField((byte) 8, 4),
        new TField((byte) 10, 5)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // Only the TException message is carried into the IOException, so callers of
            // ObjectInputStream see a plain I/O failure.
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
    private OUser user;
    private TLine line;
    private String comment;
    private Integer score;
    private Long commentTime;

    public String getComment() {
        return comment;
    }

    public Long getCommentTime() {
        return commentTime;
    }

    public TLine getLine() {
        return line;
    }

    public Integer getScore() {
        return score;
    }

    public OUser getUser() {
        return user;
    }

    /**
     * Loops over field headers until type 0; a field is kept only when both id and type code
     * match, otherwise its value is skipped so the stream stays aligned for the next header.
     * Fields missing from the input keep whatever value this object already held, and a repeated
     * id overwrites the earlier value.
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
                        if (schemeField.type == 12) {
                            user = new OUser();
                            user.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 12) {
                            line = new TLine();
                            line.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            comment = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 8) {
                            score = iprot.readI32();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 10) {
                            commentTime = iprot.readI64();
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTime(Long commentTime) {
        this.commentTime = commentTime;
    }

    public void setLine(TLine line) {
        this.line = line;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setUser(OUser user) {
        this.user = user;
    }

    /**
     * Empty body, so read() and write() accept any mix of null fields; a check added here runs
     * after every read and before every write.
     */
    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (user != null) {
            oprot.writeFieldBegin(_META[0]);
            user.write(oprot);
            oprot.writeFieldEnd();
        }
        if (line != null) {
            oprot.writeFieldBegin(_META[1]);
            line.write(oprot);
            oprot.writeFieldEnd();
        }
        if (comment != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(comment);
            oprot.writeFieldEnd();
        }
        if (score != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(score);
            oprot.writeFieldEnd();
        }
        if (commentTime != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(commentTime);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the field list; read() relies on it, as type 0, to leave its loop.
        oprot.writeFieldStop();
    }
}

package unnamed;

/**
 * Header of a message: method name, type (1 call, 2 reply, 3 exception) and sequence id.
 */
public class TMessage {

    public final String name;
    public final byte type;
    public final int seqid;

    public TMessage(String name, byte type, int seqid) {
        this.name = name;
        this.type = type;
        this.seqid = seqid;
    }
}

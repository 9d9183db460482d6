package unnamed;

/**
 * Base of the service clients: frames each call and its reply as messages.
 */
public abstract class TServiceClient {

    protected TProtocol iprot_;
    protected TProtocol oprot_;
    protected int seqid_;

    public TServiceClient(TProtocol iprot, TProtocol oprot) {
        iprot_ = iprot;
        oprot_ = oprot;
    }

    /** Starts a call message; the caller then writes the argument fields and the stop field. */
    protected void sendBegin(String name) throws TException {
        oprot_.writeMessageBegin(new TMessage(name, (byte) 1, ++seqid_));
    }

    /** Ends the call message and sends it. */
    protected void sendEnd() throws TException {
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    /** Reads the reply header; an exception message (type 3) is read and thrown. */
    protected void receiveBegin() throws TException {
        TMessage message = iprot_.readMessageBegin();
        if (message.type == 3) {
            ServiceException ex = new ServiceException();
            ex.read(iprot_);
            iprot_.readMessageEnd();
            throw ex;
        }
    }

    protected void receiveEnd() throws TException {
        iprot_.readMessageEnd();
    }
}

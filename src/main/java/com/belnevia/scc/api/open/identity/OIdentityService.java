/*
 * Blocking client for reading and updating a user profile over one protocol object used in both
 * directions. Each call sends its name, its arguments as fields and a stop, then reads the reply
 * field by field until a stop. In both calls, field 1 as a struct is decoded into a
 * ServiceException and thrown, and other unmatched fields are skipped by type. Iface declares the
 * two blocking calls and AsyncIface their callback forms.
 */
package com.belnevia.scc.api.open.identity;

import java.util.concurrent.Future;

import unnamed.AsyncCallback;
import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TServiceClient;

/**
 * Client stub and interfaces for the identity service: the signed-in user's profile.
 */
public class OIdentityService {

    /**
     * Argument field descriptors, one row per call: row 0 getSimpleUser (no fields), row 1
     * updateSimpleUser (struct id 1).
     */
    public static TField[][] _META = {
        new TField[ 0 ],
        new TField[] { new TField((byte) 12, 1) }
    };

    /**
     * Each method writes the full request before reading any of the reply.
     */
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol is given as both the input and the output protocol.
            super(prot, prot);
        }

        /**
         * Returns the user in reply field 0, throws the ServiceException in field 1, and returns
         * null if the reply holds neither.
         */
        @Override
        public OUser getSimpleUser() throws ServiceException, TException {
            sendBegin("getSimpleUser");
            // getSimpleUser takes no arguments, so the request is only the stop.
            oprot_.writeFieldStop();
            sendEnd();
            receiveBegin();
            TField schemeField;
            while (true) {
                schemeField = iprot_.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        // Type 12 marks a struct; OUser.read consumes it up to its own stop, and
                        // the method returns at once.
                        if (schemeField.type == 12) {
                            OUser success;
                            success = new OUser();
                            success.read(iprot_);
                            return success;
                        } else {
                            TProtocolUtil.skip(iprot_, schemeField.type);
                        }
                        break;
                    case 1:
                        if (schemeField.type == 12) {
                            ServiceException ex;
                            ex = new ServiceException();
                            ex.read(iprot_);
                            throw ex;
                        } else {
                            TProtocolUtil.skip(iprot_, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, schemeField.type);
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            return null;
        }

        /**
         * Sends the whole user (left out if null). Returns when the reply ends, or throws the
         * ServiceException in field 1.
         */
        @Override
        public void updateSimpleUser(OUser user) throws ServiceException, TException {
            sendBegin("updateSimpleUser");
            if (user != null) {
                // Argument row 1 holds one struct descriptor with id 1; OUser.write emits the
                // nested fields and their stop inside it.
                oprot_.writeFieldBegin(_META[1][0]);
                user.write(oprot_);
                oprot_.writeFieldEnd();
            }
            oprot_.writeFieldStop();
            sendEnd();
            receiveBegin();
            TField schemeField;
            while (true) {
                schemeField = iprot_.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    // A void reply has no result field for this switch to handle. Any field other
                    // than 1, or field 1 with a non-struct type, is skipped.
                    case 1:
                        if (schemeField.type == 12) {
                            ServiceException ex;
                            ex = new ServiceException();
                            ex.read(iprot_);
                            throw ex;
                        } else {
                            TProtocolUtil.skip(iprot_, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot_, schemeField.type);
                }
                iprot_.readFieldEnd();
            }
            // Reached on every normal return, because this method has no early success exit.
            receiveEnd();
        }
    }

    /**
     * Same calls as Iface, each also taking a callback and returning a Future.
     */
    public interface AsyncIface {

        Future<OUser> getSimpleUser(AsyncCallback<OUser> asyncCallback) throws TException;

        Future<Void> updateSimpleUser(OUser user, AsyncCallback<Void> asyncCallback) throws TException;
    }

    /**
     * Blocking forms of the two calls, implemented by Client.
     */
    public interface Iface {

        OUser getSimpleUser() throws ServiceException, TException;

        void updateSimpleUser(OUser user) throws ServiceException, TException;
    }
}

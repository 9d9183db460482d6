/*
 * Defines a remote service with five operations in a blocking form (Iface) and a callback form
 * (AsyncIface), plus a blocking Client that implements Iface over one protocol object. Every
 * Client call runs in the same order. It calls sendBegin with the method name, writes one field
 * per non-null argument using the descriptors in _META, writes a field stop and calls sendEnd. It
 * then calls receiveBegin and reads reply fields until a type-0 field ends them. The reply yields
 * a string, a string map or a TFdBus, TBusIndex or TFdBusPage struct, or is thrown as
 * ServiceException.
 */
package com.belnevia.scc.api.open.fdBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

import unnamed.AsyncCallback;
import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TField;
import unnamed.TMap;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TServiceClient;

public class OFdBusService {

    /**
     * Request field descriptors grouped by argument list: each entry pairs a wire type code with a
     * field id. Row 1 serves queryFdBuses (id 1, code 12, written as a struct). Row 2 serves
     * getFdBusDetail (id 1 with code 10 for writeI64, id 2 with code 12 for a struct). Row 3
     * serves queryDirections (id 1 a string, ids 2 and 3 with writeI64). Rows 0 and 4 are empty.
     */
    public static TField[][] _META = {
        new TField[ 0 ],
        new TField[] { new TField((byte) 12, 1) },
        new TField[] { new TField((byte) 10, 1), new TField((byte) 12, 2) },
        new TField[] { new TField((byte) 11, 1), new TField((byte) 10, 2), new TField((byte) 10, 3) },
        new TField[ 0 ]
    };

    /**
     * Blocking client: each method finishes writing its request before it reads the reply, and
     * returns only once a result, an exception or the end of the reply fields has been read.
     */
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The one protocol is given for both the reading and the writing side, so requests and
            // replies go through the same object.
            super(prot, prot);
        }

        @Override
        public String allDescription() throws ServiceException, TException {
            // No arguments, so the request holds only the method name and a field stop.
            sendBegin("allDescription");
            oprot_.writeFieldStop();
            sendEnd();
            receiveBegin();
            TField schemeField;
            // Reads reply fields until the type-0 stop field. A field 0 of the expected type
            // returns at once, a field 1 struct is thrown, and any other id or type is skipped so
            // that unknown fields do not break decoding.
            while (true) {
                schemeField = iprot_.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // field 0 carries the result, field 1 the service exception
                switch (schemeField.id) {
                    case 0:
                        // Code 11 is the type read with readString. A field 0 of any other type is
                        // skipped, not treated as an error.
                        if (schemeField.type == 11) {
                            String success;
                            success = iprot_.readString();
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
            // Reached only when the reply ends without a usable field 0 or field 1, so the caller
            // gets null rather than an exception.
            return null;
        }

        @Override
        public TFdBus getFdBusDetail(Long id, TBusDataOptions options) throws ServiceException, TException {
            sendBegin("getFdBusDetail");
            // A null id or options is left out of the request entirely, so the request carries
            // only the fields that were given.
            if (id != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                oprot_.writeI64(id);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[2][1]);
                // options writes its own flag fields and stop marker nested inside field 2.
                options.write(oprot_);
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
                    case 0:
                        // The whole TFdBus, including its station list, is decoded before it is
                        // returned.
                        if (schemeField.type == 12) {
                            TFdBus success;
                            success = new TFdBus();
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
            // null when no field 0 struct and no exception arrived.
            return null;
        }

        @Override
        public TBusIndex index() throws ServiceException, TException {
            // Same flow as allDescription with no arguments, but the result is a struct decoded
            // into TBusIndex.
            sendBegin("index");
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
                        if (schemeField.type == 12) {
                            TBusIndex success;
                            success = new TBusIndex();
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

        @Override
        public Map<String, String> queryDirections(String name, Long cityId, Long accountId) throws ServiceException, TException {
            sendBegin("queryDirections");
            // Each of the three filters is optional. Only non-null ones are written, with ids 1 to
            // 3 taken from _META row 3.
            if (name != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeString(name);
                oprot_.writeFieldEnd();
            }
            if (cityId != null) {
                oprot_.writeFieldBegin(_META[3][1]);
                oprot_.writeI64(cityId);
                oprot_.writeFieldEnd();
            }
            if (accountId != null) {
                oprot_.writeFieldBegin(_META[3][2]);
                oprot_.writeI64(accountId);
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
                    case 0:
                        // Code 13 is read as a map: readMapBegin gives the entry count, followed
                        // by that many key and value strings.
                        if (schemeField.type == 13) {
                            Map<String, String> success;
                            TMap mapMeta;
                            mapMeta = iprot_.readMapBegin();
                            // The capacity is twice the entry count, so the default 0.75 load
                            // factor never forces a resize while the map fills; for example, 3
                            // entries give a capacity of 6. LinkedHashMap keeps the wire order,
                            // and a repeated key keeps its first position but takes the last
                            // value.
                            success = new LinkedHashMap<String, String>(mapMeta.size * 2);
                            for (int i = 0; i < mapMeta.size; i++) {
                                String key;
                                String value;
                                key = iprot_.readString();
                                value = iprot_.readString();
                                success.put(key, value);
                            }
                            iprot_.readMapEnd();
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

        @Override
        public TFdBusPage queryFdBuses(TFdBusQuery query) throws ServiceException, TException {
            sendBegin("queryFdBuses");
            // A null query sends a request with no fields at all, only the stop marker.
            if (query != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                query.write(oprot_);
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
                    case 0:
                        // TFdBusPage reads each of its TFdBus items in turn, so the full page is
                        // decoded before it is returned.
                        if (schemeField.type == 12) {
                            TFdBusPage success;
                            success = new TFdBusPage();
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
    }

    /**
     * Callback form of the same five operations. Each method takes an AsyncCallback and returns a
     * Future, and only TException appears in these signatures, not ServiceException.
     */
    public interface AsyncIface {

        Future<String> allDescription(AsyncCallback<String> asyncCallback) throws TException;

        Future<TFdBus> getFdBusDetail(Long id, TBusDataOptions options, AsyncCallback<TFdBus> asyncCallback) throws TException;

        Future<TBusIndex> index(AsyncCallback<TBusIndex> asyncCallback) throws TException;

        Future<Map<String, String>> queryDirections(String name, Long cityId, Long accountId, AsyncCallback<Map<String, String>> asyncCallback) throws TException;

        Future<TFdBusPage> queryFdBuses(TFdBusQuery query, AsyncCallback<TFdBusPage> asyncCallback) throws TException;
    }

    /**
     * The contract that Client implements. Any method may throw ServiceException decoded from
     * reply field 1, or TException from the protocol reads and writes.
     */
    public interface Iface {

        String allDescription() throws ServiceException, TException;

        TFdBus getFdBusDetail(Long id, TBusDataOptions options) throws ServiceException, TException;

        TBusIndex index() throws ServiceException, TException;

        Map<String, String> queryDirections(String name, Long cityId, Long accountId) throws ServiceException, TException;

        TFdBusPage queryFdBuses(TFdBusQuery query) throws ServiceException, TException;
    }
}

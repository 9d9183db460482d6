/*
 * Sends the bus service's calls over a TProtocol and decodes their replies. Client implements
 * Iface, and each of its methods follows the same order: sendBegin with the call name, one field
 * per non-null argument using that call's row of _META, a stop field, sendEnd, then receiveBegin
 * and a loop over the reply's fields. In the reply, field 0 holds the result and field 1 a
 * ServiceException, which is thrown. Other fields are skipped. The methods share the protocol
 * handed to the constructor, and each one reads its reply before it returns. AsyncIface declares
 * the same calls, each with a callback and returning a Future.
 */
package com.belnevia.scc.api.open.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import com.belnevia.scc.api.open.fdBus.TBusDataOptions;

import unnamed.AsyncCallback;
import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TField;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TServiceClient;

/**
 * Client stub and interfaces for the charter bus service (cars, reservations, lines, ratings).
 */
public class OBusService {

    /**
     * Argument field descriptors, one row per call: row 1 assessing, row 2 getLine, row 3
     * getReservation, row 4 queryCars, row 5 queryLineAssessing, row 6 reportDrivingRecord. Row 0
     * serves the calls without arguments.
     */
    public static TField[][] _META = {
        new TField[ 0 ],
        new TField[] { new TField((byte) 10, 1), new TField((byte) 8, 2), new TField((byte) 11, 3) },
        new TField[] { new TField((byte) 10, 1), new TField((byte) 12, 2) },
        new TField[] { new TField((byte) 10, 1) },
        new TField[] { new TField((byte) 10, 1), new TField((byte) 10, 2) },
        new TField[] { new TField((byte) 12, 1) },
        new TField[] { new TField((byte) 10, 1), new TField((byte) 4, 2), new TField((byte) 4, 3) }
    };

    /**
     * A blocking client: each method writes the whole request and then reads the reply on the same
     * protocol before it returns.
     */
    public static class Client extends TServiceClient implements Iface {

        /**
         * The same protocol is given to TServiceClient for both the writing and the reading role,
         * so oprot_ and iprot_ below work on one stream pair.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        /**
         * Sends lineId as field 1 (I64), score as field 2 (I32) and content as field 3 (string),
         * as listed in _META row 1. It returns the TLineAssessing from reply field 0, throws the
         * ServiceException from field 1, and returns null if the reply ends with neither.
         */
        @Override
        public TLineAssessing assessing(Long lineId, Integer score, String content) throws ServiceException, TException {
            sendBegin("assessing");
            // A null argument is left out of the message instead of being sent. Writing it would
            // unbox the null Long and throw NullPointerException.
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                oprot_.writeI64(lineId);
                oprot_.writeFieldEnd();
            }
            if (score != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                oprot_.writeI32(score);
                oprot_.writeFieldEnd();
            }
            if (content != null) {
                oprot_.writeFieldBegin(_META[1][2]);
                oprot_.writeString(content);
                oprot_.writeFieldEnd();
            }
            // The stop field marks the end of the argument struct for the reader, the same way a
            // type-0 field ends the reply loop below.
            oprot_.writeFieldStop();
            sendEnd();
            receiveBegin();
            TField schemeField;
            // Reads reply fields until one of type 0. Field 0 or 1 is decoded only when its type
            // is 12, a struct. A known id with another type, and any other id, is passed over with
            // TProtocolUtil.skip, so the stream stays aligned on the next field header.
            while (true) {
                schemeField = iprot_.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 0:
                        if (schemeField.type == 12) {
                            TLineAssessing success;
                            success = new TLineAssessing();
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
                            // A server-side error reaches the caller as this checked exception
                            // rather than as a return value, and ex.read fills its fields before
                            // it is thrown.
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
            // Reached only when no field 0 or field 1 of type 12 arrived. For example, a reply
            // carrying just a field with id 7 ends here, so callers must handle null.
            return null;
        }

        /**
         * Sends id as field 1 (I64) and options as field 2, a nested struct; reply handling is the
         * same as in assessing.
         */
        @Override
        public TLine getLine(Long id, TBusDataOptions options) throws ServiceException, TException {
            sendBegin("getLine");
            if (id != null) {
                oprot_.writeFieldBegin(_META[2][0]);
                oprot_.writeI64(id);
                oprot_.writeFieldEnd();
            }
            if (options != null) {
                oprot_.writeFieldBegin(_META[2][1]);
                // The options object writes its own contents inside this field, between the field
                // header and writeFieldEnd.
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
                        if (schemeField.type == 12) {
                            TLine success;
                            success = new TLine();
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
         * Sends only id as field 1. With id null, the request holds no fields at all, just the
         * stop marker.
         */
        @Override
        public TReservation getReservation(Long id) throws ServiceException, TException {
            sendBegin("getReservation");
            if (id != null) {
                oprot_.writeFieldBegin(_META[3][0]);
                oprot_.writeI64(id);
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
                        if (schemeField.type == 12) {
                            TReservation success;
                            success = new TReservation();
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
         * Sends offset as field 1 and limit as field 2, both I64. For example, offset 20 and limit
         * 10 send both fields, while a null offset with limit 10 sends only field 2.
         */
        @Override
        public TCarPage queryCars(Long offset, Long limit) throws ServiceException, TException {
            sendBegin("queryCars");
            if (offset != null) {
                oprot_.writeFieldBegin(_META[4][0]);
                oprot_.writeI64(offset);
                oprot_.writeFieldEnd();
            }
            if (limit != null) {
                oprot_.writeFieldBegin(_META[4][1]);
                oprot_.writeI64(limit);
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
                        if (schemeField.type == 12) {
                            TCarPage success;
                            success = new TCarPage();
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
         * Lines of the signed-in driver.
         */
        @Override
        public List<TLine> queryDriverLines() throws ServiceException, TException {
            // Writes no argument fields, which matches the empty row 0 of _META, only the stop
            // marker. The result in field 0 must have type 15, a list, and is decoded element by
            // element.
            sendBegin("queryDriverLines");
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
                        if (schemeField.type == 15) {
                            List<TLine> success;
                            // readListBegin gives the element count. The ArrayList is sized from
                            // it, and exactly that many TLine structs are read before readListEnd.
                            // A count of 0 returns an empty list, not null.
                            TList list = iprot_.readListBegin();
                            success = new ArrayList<TLine>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TLine item;
                                item = new TLine();
                                item.read(iprot_);
                                success.add(item);
                            }
                            iprot_.readListEnd();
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
         * Sends the query struct as field 1, using _META row 5. A null query sends an argument
         * struct with no fields.
         */
        @Override
        public TLineAssessingPage queryLineAssessing(TLineAssessingQuery query) throws ServiceException, TException {
            sendBegin("queryLineAssessing");
            if (query != null) {
                oprot_.writeFieldBegin(_META[5][0]);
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
                        if (schemeField.type == 12) {
                            TLineAssessingPage success;
                            success = new TLineAssessingPage();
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
         * The reply has no result, only a possible ServiceException.
         */
        @Override
        public void reportDrivingRecord(Long lineId, Double longitude, Double latitude) throws ServiceException, TException {
            // Sends lineId (I64) and then longitude and latitude (doubles) as fields 1 to 3.
            // Because the reply loop has no case 0, any field 0 is skipped. The method returns
            // normally once the stop field is read, and throws only when field 1 is a
            // ServiceException struct.
            sendBegin("reportDrivingRecord");
            if (lineId != null) {
                oprot_.writeFieldBegin(_META[6][0]);
                oprot_.writeI64(lineId);
                oprot_.writeFieldEnd();
            }
            if (longitude != null) {
                oprot_.writeFieldBegin(_META[6][1]);
                oprot_.writeDouble(longitude);
                oprot_.writeFieldEnd();
            }
            if (latitude != null) {
                oprot_.writeFieldBegin(_META[6][2]);
                oprot_.writeDouble(latitude);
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
        }
    }

    /**
     * Same calls as Iface, each also taking a callback and returning a Future.
     */
    public interface AsyncIface {

        /**
         * Each method takes the same arguments as its Iface counterpart plus the callback. These
         * signatures declare only TException, not ServiceException.
         */
        Future<TLineAssessing> assessing(Long lineId, Integer score, String content, AsyncCallback<TLineAssessing> asyncCallback) throws TException;

        Future<TLine> getLine(Long id, TBusDataOptions options, AsyncCallback<TLine> asyncCallback) throws TException;

        Future<TReservation> getReservation(Long id, AsyncCallback<TReservation> asyncCallback) throws TException;

        Future<TCarPage> queryCars(Long offset, Long limit, AsyncCallback<TCarPage> asyncCallback) throws TException;

        Future<List<TLine>> queryDriverLines(AsyncCallback<List<TLine>> asyncCallback) throws TException;

        Future<TLineAssessingPage> queryLineAssessing(TLineAssessingQuery query, AsyncCallback<TLineAssessingPage> asyncCallback) throws TException;

        /**
         * Future<Void> stands for the void result of reportDrivingRecord in Iface.
         */
        Future<Void> reportDrivingRecord(Long lineId, Double longitude, Double latitude, AsyncCallback<Void> asyncCallback) throws TException;
    }

    /**
     * The blocking contract that Client implements. Besides the ServiceException the service
     * reports, each call may throw TException from writing or reading the message.
     */
    public interface Iface {

        TLineAssessing assessing(Long lineId, Integer score, String content) throws ServiceException, TException;

        TLine getLine(Long id, TBusDataOptions options) throws ServiceException, TException;

        TReservation getReservation(Long id) throws ServiceException, TException;

        TCarPage queryCars(Long offset, Long limit) throws ServiceException, TException;

        List<TLine> queryDriverLines() throws ServiceException, TException;

        TLineAssessingPage queryLineAssessing(TLineAssessingQuery query) throws ServiceException, TException;

        void reportDrivingRecord(Long lineId, Double longitude, Double latitude) throws ServiceException, TException;
    }
}

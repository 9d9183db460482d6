/*
 * Blocking client for two remote calls, getViewType and queryImageView, over one protocol object
 * used for both sending and receiving. Each call writes its name through sendBegin, then its
 * argument fields in id order with null arguments left out, then a field stop and sendEnd. Only
 * after that does it read the reply. The reply is scanned field by field until a stop: field 0
 * with the expected type is decoded and returned, field 1 as a struct is read into a
 * ServiceException and thrown, and anything else is skipped. Iface lists the blocking calls that
 * Client implements, and AsyncIface gives callback-and-Future forms of the same calls.
 */
package com.belnevia.scc.api.open.campusView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.AsyncCallback;
import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TField;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TServiceClient;

/**
 * Client stub and interfaces for the campus photo service.
 */
public class OCampusViewService {

    /**
     * Argument field descriptors, one row per call: row 1 queryImageView. Row 0 serves the calls
     * without arguments.
     */
    public static TField[][] _META = {
        new TField[ 0 ],
        new TField[] { new TField((byte) 8, 1), new TField((byte) 10, 2), new TField((byte) 8, 3) }
    };

    /**
     * Each method writes the whole request before reading any of the reply. A call does not return
     * until the reply has been read up to its result field, an error field or the stop.
     */
    public static class Client extends TServiceClient implements Iface {

        public Client(TProtocol prot) {
            // The same protocol is passed as both the input and the output protocol.
            super(prot, prot);
        }

        @Override
        public List<TImageViewType> getViewType() throws ServiceException, TException {
            sendBegin("getViewType");
            // getViewType takes no arguments, so the request body is only the field stop.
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
                        // Type 15 is a list whose header gives the element count; for example,
                        // size 3 leads to three TImageViewType.read calls on the stream, in order.
                        if (schemeField.type == 15) {
                            List<TImageViewType> success;
                            TList list = iprot_.readListBegin();
                            success = new ArrayList<TImageViewType>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TImageViewType item;
                                item = new TImageViewType();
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
                        // Field 1 carries the service error as a struct (type 12); it is decoded
                        // and thrown instead of returned.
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
                        // Unknown field ids are skipped by their type, so the stream stays aligned
                        // on the next field header.
                        TProtocolUtil.skip(iprot_, schemeField.type);
                }
                iprot_.readFieldEnd();
            }
            receiveEnd();
            // Reached when the stop arrives without a usable field 0 or 1, for example on an empty
            // reply, so callers can receive null.
            return null;
        }

        /**
         * The list type goes as its i32 value.
         */
        @Override
        public ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer count) throws ServiceException, TException {
            sendBegin("queryImageView");
            // Example: queryImageView(HOT, null, 20) writes field 1 as i32 1 and field 3 as i32
            // 20, leaves out field 2 and then writes the stop.
            if (type != null) {
                oprot_.writeFieldBegin(_META[1][0]);
                // getValue gives the enum's wire number, 1 for HOT and 2 for LATEST.
                oprot_.writeI32(type.getValue());
                oprot_.writeFieldEnd();
            }
            if (cursor != null) {
                oprot_.writeFieldBegin(_META[1][1]);
                oprot_.writeI64(cursor);
                oprot_.writeFieldEnd();
            }
            if (count != null) {
                oprot_.writeFieldBegin(_META[1][2]);
                oprot_.writeI32(count);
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
                        // A page result arrives as a struct (type 12) and is decoded by
                        // ImageViewPage.read, which consumes it up to its own stop.
                        if (schemeField.type == 12) {
                            ImageViewPage success;
                            success = new ImageViewPage();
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
     * Same calls as Iface, each also taking a callback and returning a Future.
     */
    public interface AsyncIface {

        Future<List<TImageViewType>> getViewType(AsyncCallback<List<TImageViewType>> asyncCallback) throws TException;

        Future<ImageViewPage> queryImageView(TImageViewListType type, Long cursor, Integer count, AsyncCallback<ImageViewPage> asyncCallback) throws TException;
    }

    /**
     * Blocking forms of the two calls; Client implements them by writing a request and parsing the
     * reply on the calling thread.
     */
    public interface Iface {

        List<TImageViewType> getViewType() throws ServiceException, TException;

        ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer count) throws ServiceException, TException;
    }
}

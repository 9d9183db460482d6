// Stub server: a stand-in for the campus backend, which cannot be had.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TCar;
import com.belnevia.scc.api.open.bus.TCarPage;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.scc.api.open.bus.TLineAssessingPage;
import com.belnevia.scc.api.open.bus.TLineAssessingQuery;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.scc.api.open.fdBus.TBusDataOptions;

import unnamed.CompareType;
import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TProtocol;
import unnamed.TimeCondition;

/**
 * Stand-in for the campus backend's charter and driver service (bus), over
 * stubs/server/data/bus.json; keeps reported positions and new ratings in memory.
 */
public class BusStub implements OBusService.Iface, StubServer.Service {

    /** Seed file layout. */
    static class Seed {
        String tel;
        List<TCar> cars;
        List<Reservation> reservations;
        List<Line> lines;
        List<Rating> ratings;
    }

    static class Reservation {
        long id;
        TReservation reservation;
    }

    static class Line {
        long driverId;
        TLine line;
    }

    static class Rating {
        long lineId;
        TLineAssessing rating;
    }

    /** A position a driver reported for a line. */
    public static class DrivingRecord {
        public final long lineId;
        public final double longitude;
        public final double latitude;

        DrivingRecord(long lineId, double longitude, double latitude) {
            this.lineId = lineId;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    private final Seed seed;
    private final IdentityStub identity;
    private final List<DrivingRecord> drivingRecords = Collections.synchronizedList(new ArrayList<DrivingRecord>());

    BusStub(IdentityStub identity) throws IOException {
        this.identity = identity;
        seed = StubServer.load("bus", Seed.class);
        for (Rating rating : seed.ratings) {
            rating.rating.setLine(line(rating.lineId));
        }
    }

    List<DrivingRecord> drivingRecords() {
        return drivingRecords;
    }

    @Override
    public Object call(String method, TProtocol in) throws TException {
        switch (method) {
            case "queryCars": {
                Map<Integer, Object> args = StubServer.args(in, null);
                return queryCars((Long) args.get(1), (Long) args.get(2));
            }
            case "getReservation":
                return getReservation((Long) StubServer.args(in, null).get(1));
            case "getLine": {
                Map<Integer, Object> args = StubServer.args(in, new TBusDataOptions());
                return getLine((Long) args.get(1), (TBusDataOptions) args.get(2));
            }
            case "queryDriverLines":
                StubServer.args(in, null);
                return queryDriverLines();
            case "reportDrivingRecord": {
                Map<Integer, Object> args = StubServer.args(in, null);
                reportDrivingRecord((Long) args.get(1), (Double) args.get(2), (Double) args.get(3));
                return null;
            }
            case "queryLineAssessing":
                return queryLineAssessing((TLineAssessingQuery) StubServer.args(in, new TLineAssessingQuery()).get(1));
            case "assessing": {
                Map<Integer, Object> args = StubServer.args(in, null);
                return assessing((Long) args.get(1), (Integer) args.get(2), (String) args.get(3));
            }
            default:
                throw new StubServer.UnknownMethodException(method);
        }
    }

    @Override
    public TCarPage queryCars(Long offset, Long limit) {
        TCarPage page = new TCarPage();
        page.setItems(StubServer.page(seed.cars, offset, limit));
        page.setTel(seed.tel);
        return page;
    }

    @Override
    public TReservation getReservation(Long id) throws ServiceException {
        for (Reservation reservation : seed.reservations) {
            if (reservation.id == id) {
                return reservation.reservation;
            }
        }
        throw new ServiceException(404, "No reservation " + id);
    }

    /** The line; its stations only when options ask for all. */
    @Override
    public TLine getLine(Long id, TBusDataOptions options) throws ServiceException {
        TLine line = line(id);
        if (options != null && options.isAll()) {
            return line;
        }
        TLine base = StubServer.copy(line);
        base.setStations(null);
        return base;
    }

    private TLine line(long id) throws ServiceException {
        for (Line line : seed.lines) {
            if (line.line.getId() == id) {
                return line.line;
            }
        }
        throw new ServiceException(404, "No line " + id);
    }

    /** The lines the signed-in user drives. */
    @Override
    public List<TLine> queryDriverLines() {
        List<TLine> lines = new ArrayList<TLine>();
        for (Line line : seed.lines) {
            if (line.driverId == identity.getSimpleUser().getId()) {
                lines.add(line.line);
            }
        }
        return lines;
    }

    @Override
    public void reportDrivingRecord(Long lineId, Double longitude, Double latitude) throws ServiceException {
        line(lineId);
        drivingRecords.add(new DrivingRecord(lineId, longitude, latitude));
    }

    /**
     * The line's ratings, newest first. A LESS time condition is the cursor: the ratings older
     * than it, up to limit. Without it, offset ratings are skipped. total counts all the line's ratings.
     */
    @Override
    public TLineAssessingPage queryLineAssessing(TLineAssessingQuery query) throws ServiceException {
        line(query.getLineId());
        List<TLineAssessing> rows = new ArrayList<TLineAssessing>();
        for (Rating rating : seed.ratings) {
            if (rating.lineId == query.getLineId()) {
                rows.add(rating.rating);
            }
        }
        rows.sort((a, b) -> b.getCommentTime().compareTo(a.getCommentTime()));
        long total = rows.size();
        long offset = query.getOffset();
        TimeCondition time = query.getAssessingTime();
        if (time != null && time.getCompareType() == CompareType.LESS) {
            rows.removeIf(row -> row.getCommentTime() >= time.getValue());
            offset = 0;
        }
        TLineAssessingPage page = new TLineAssessingPage();
        page.setItems(StubServer.page(rows, offset, query.getLimit()));
        page.setTotal(total);
        return page;
    }

    /** Stores a rating of the signed-in user, made now, and returns it. */
    @Override
    public TLineAssessing assessing(Long lineId, Integer score, String content) throws ServiceException {
        Rating rating = new Rating();
        rating.lineId = lineId;
        rating.rating = new TLineAssessing();
        rating.rating.setUser(identity.getSimpleUser());
        rating.rating.setLine(line(lineId));
        rating.rating.setComment(content);
        rating.rating.setScore(score);
        rating.rating.setCommentTime(System.currentTimeMillis());
        seed.ratings.add(rating);
        return rating.rating;
    }
}

// Stub server: a stand-in for the campus backend, which cannot be had.
package stubserver;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.fdBus.TBusDataOptions;
import com.belnevia.scc.api.open.fdBus.TBusIndex;
import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.scc.api.open.fdBus.TFdBusPage;
import com.belnevia.scc.api.open.fdBus.TFdBusQuery;
import com.belnevia.scc.api.open.fdBus.TStation;

import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TProtocol;

/**
 * Stand-in for the campus backend's commuter bus service (fdBus), over stubs/server/data/fdBus.json.
 */
class FdBusStub implements OFdBusService.Iface, StubServer.Service {

    /** Seed file layout. */
    static class Seed {
        String description;
        List<Direction> directions;
        List<Bus> buses;
    }

    static class Direction {
        long id;
        String name;
    }

    /** A bus of a direction, running on the weekdays listed (1 Monday .. 7 Sunday). */
    static class Bus {
        long directionId;
        List<Integer> weekdays;
        TFdBus bus;
    }

    private final Seed seed;

    FdBusStub() throws IOException {
        seed = StubServer.load("fdBus", Seed.class);
    }

    @Override
    public Object call(String method, TProtocol in) throws TException {
        switch (method) {
            case "allDescription":
                StubServer.args(in, null);
                return allDescription();
            case "index":
                StubServer.args(in, null);
                return index();
            case "queryDirections": {
                Map<Integer, Object> args = StubServer.args(in, null);
                return queryDirections((String) args.get(1), (Long) args.get(2), (Long) args.get(3));
            }
            case "queryFdBuses": {
                Map<Integer, Object> args = StubServer.args(in, new TFdBusQuery());
                return queryFdBuses((TFdBusQuery) args.get(1));
            }
            case "getFdBusDetail": {
                Map<Integer, Object> args = StubServer.args(in, new TBusDataOptions());
                return getFdBusDetail((Long) args.get(1), (TBusDataOptions) args.get(2));
            }
            default:
                throw new StubServer.UnknownMethodException(method);
        }
    }

    @Override
    public String allDescription() {
        return seed.description;
    }

    @Override
    public TBusIndex index() {
        Map<Long, String> directions = new LinkedHashMap<Long, String>();
        for (Direction direction : seed.directions) {
            directions.put(direction.id, direction.name);
        }
        TBusIndex index = new TBusIndex();
        index.setDirections(directions);
        return index;
    }

    /** Directions whose name, or a station of one of their buses, contains name: "&lt;id&gt;_&lt;n&gt;" → name. */
    @Override
    public Map<String, String> queryDirections(String name, Long cityId, Long accountId) {
        Map<String, String> found = new LinkedHashMap<String, String>();
        for (Direction direction : seed.directions) {
            if (direction.name.contains(name) || hasStation(direction.id, name)) {
                found.put(direction.id + "_" + found.size(), direction.name);
            }
        }
        return found;
    }

    private boolean hasStation(long directionId, String text) {
        for (Bus bus : seed.buses) {
            if (bus.directionId == directionId) {
                for (TStation station : bus.bus.getStations()) {
                    if (station.getStationName().contains(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Buses of direction lineId running on the weekday of searchTime, by departure time, one page. */
    @Override
    public TFdBusPage queryFdBuses(TFdBusQuery query) throws ServiceException {
        int weekday = weekday(query.getSearchTime());
        List<TFdBus> running = new ArrayList<TFdBus>();
        for (Bus bus : seed.buses) {
            if (bus.directionId == query.getLineId() && bus.weekdays.contains(weekday)) {
                running.add(copy(bus.bus, false));
            }
        }
        running.sort((a, b) -> a.getTravelBeginTime().compareTo(b.getTravelBeginTime()));
        TFdBusPage page = new TFdBusPage();
        page.setItems(StubServer.page(running, query.getOffset(), query.getLimit()));
        page.setTotal((long) running.size());
        return page;
    }

    /** 1 Monday .. 7 Sunday of a yyyy-MM-dd date. */
    private static int weekday(String date) throws ServiceException {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            throw new ServiceException(400, "Bad date: " + date);
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /** The bus; its stations only when options ask for all. */
    @Override
    public TFdBus getFdBusDetail(Long id, TBusDataOptions options) throws ServiceException {
        for (Bus bus : seed.buses) {
            if (bus.bus.getId().equals(id)) {
                return copy(bus.bus, options != null && options.isAll());
            }
        }
        throw new ServiceException(404, "No bus " + id);
    }

    private static TFdBus copy(TFdBus bus, boolean withStations) {
        TFdBus copy = StubServer.copy(bus);
        if (!withStations) {
            copy.setStations(null);
        }
        return copy;
    }
}

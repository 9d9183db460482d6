// Stub server: a stand-in for the campus backend, which cannot be had.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.belnevia.scc.api.open.campusView.ImageViewPage;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.scc.api.open.campusView.TImageViewListType;
import com.belnevia.scc.api.open.campusView.TImageViewType;

import unnamed.ServiceException;
import unnamed.TException;
import unnamed.TProtocol;

/**
 * Stand-in for the campus backend's photo service (campusView), over stubs/server/data/campusView.json.
 */
class CampusViewStub implements OCampusViewService.Iface, StubServer.Service {

    /** Seed file layout. */
    static class Seed {
        List<Type> types;
        List<Image> images;
    }

    static class Type {
        long id;
        String name;
    }

    /** A photo of a type, taken at time (ms). */
    static class Image {
        long type;
        long time;
        TImageView view;
    }

    private final Seed seed;

    CampusViewStub() throws IOException {
        seed = StubServer.load("campusView", Seed.class);
    }

    @Override
    public Object call(String method, TProtocol in) throws TException {
        switch (method) {
            case "queryImageView": {
                Map<Integer, Object> args = StubServer.args(in, null);
                return queryImageView(TImageViewListType.findByValue((Integer) args.get(1)),
                        (Long) args.get(2), (Integer) args.get(3));
            }
            case "getViewType":
                StubServer.args(in, null);
                return getViewType();
            default:
                throw new StubServer.UnknownMethodException(method);
        }
    }

    /** HOT: most favorites first; LATEST: newest first. The page starts at index cursor; its cursor is the next index. */
    @Override
    public ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer count) throws ServiceException {
        if (type == null) {
            throw new ServiceException(400, "No such list type");
        }
        List<Image> images = new ArrayList<Image>(seed.images);
        images.sort(type == TImageViewListType.HOT
                ? Comparator.comparing((Image image) -> image.view.getFavoriteCount()).reversed()
                : Comparator.comparing((Image image) -> image.time).reversed());
        List<TImageView> views = new ArrayList<TImageView>();
        for (Image image : StubServer.page(images, cursor, count)) {
            views.add(image.view);
        }
        ImageViewPage page = new ImageViewPage();
        page.setImageView(views);
        page.setCursor(cursor + views.size());
        return page;
    }

    /** Every type with its count of photos; imageUrl is the id of its newest photo, as text. */
    @Override
    public List<TImageViewType> getViewType() {
        List<TImageViewType> types = new ArrayList<TImageViewType>();
        for (Type type : seed.types) {
            int count = 0;
            Image newest = null;
            for (Image image : seed.images) {
                if (image.type == type.id) {
                    count++;
                    if (newest == null || image.time > newest.time) {
                        newest = image;
                    }
                }
            }
            TImageViewType viewType = new TImageViewType();
            viewType.setName(type.name);
            viewType.setCount(count);
            viewType.setImageUrl(newest == null ? null : String.valueOf(newest.view.getImageId()));
            types.add(viewType);
        }
        return types;
    }
}

// Stub server: a stand-in for the campus backend, which cannot be had.
package stubserver;

import java.io.IOException;

import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;

import unnamed.TException;
import unnamed.TProtocol;

/**
 * Stand-in for the campus backend's identity service: the one signed-in user of
 * stubs/server/data/identity.json.
 */
class IdentityStub implements OIdentityService.Iface, StubServer.Service {

    /** Seed file layout. */
    static class Seed {
        OUser user;
    }

    private OUser user;

    IdentityStub() throws IOException {
        user = StubServer.load("identity", Seed.class).user;
    }

    @Override
    public Object call(String method, TProtocol in) throws TException {
        switch (method) {
            case "getSimpleUser":
                StubServer.args(in, null);
                return getSimpleUser();
            case "updateSimpleUser":
                updateSimpleUser((OUser) StubServer.args(in, new OUser()).get(1));
                return null;
            default:
                throw new StubServer.UnknownMethodException(method);
        }
    }

    @Override
    public OUser getSimpleUser() {
        return user;
    }

    @Override
    public void updateSimpleUser(OUser user) {
        this.user = user;
    }
}

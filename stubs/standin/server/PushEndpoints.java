// Stand-in for the maker's push server: a device's PushInfo upload (PushUploader posts it as a form
// to <origin>/push/device) is kept under "push_devices", one entry per uniqueId, the latest winning.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("push/device", (r, store) -> {
            String id = r.param("uniqueId", "");
            if (id.isEmpty() || r.param("deviceToken", "").isEmpty()) {
                return StandInServer.fail(0, "no device");
            }
            JsonObject device = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                device.addProperty(e.getKey(), e.getValue());
            }
            JsonArray devices = StandInServer.arrayOf(store, "push_devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (id.equals(devices.get(i).getAsJsonObject().get("uniqueId").getAsString())) {
                    devices.remove(i);
                }
            }
            devices.add(device);
            return StandInServer.ok(new JsonObject());
        });
    }
}

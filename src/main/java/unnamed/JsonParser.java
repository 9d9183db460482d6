package unnamed;

import com.google.gson.Gson;

/**
 * Reads JSON into objects with Gson.
 */
public class JsonParser {

	public <T> T parse(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}
}

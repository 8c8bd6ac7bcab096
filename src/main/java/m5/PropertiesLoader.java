package m5;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Class will read Properties files from the Context's assets.
 */
public class PropertiesLoader {

	private static final String TAG = "a";

	/**
	 * This method will load the properties file and returns the same
	 * @param context
	 * @param filePath
	 * @return Properties
	 */
	public static Properties loadProperties(Context context, String filePath)  {

		// loading properties
		Properties properties = new Properties();
		// A missing or unreadable asset is only logged, and the caller gets an empty or partly
		// filled Properties instead of an exception.
		try (InputStream inputStream = context.getAssets().open(filePath)) {
			properties.load(inputStream);
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		}
		return properties;
	}

}

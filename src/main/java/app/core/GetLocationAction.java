/*
 * Runs a one-off location request from JSON plugin arguments and reports the result through a
 * GeolocationResponder keyed by the callback id.
 */
package app.core;

import com.obverix.muna.geolocation.plugin.GeolocationPlugin;

import org.json.JSONArray;

public class GetLocationAction extends PluginBase {

	final GeolocationPlugin plugin;

	final JSONArray args;

	final PluginContext callback;

	public GetLocationAction(GeolocationPlugin plugin, JSONArray args,
			PluginContext callback) {
		this.plugin = plugin;
		this.args = args;
		this.callback = callback;
	}

	@Override
	public void cancel() {
		Logger2.debug("GeolocationPlugin", "getLocationOnce,args=" + args);

		// The arguments are positional: callback id, use cache, use GPS, need address. The opt
		// accessors read missing entries as an empty string or false.
		final String callbackId = args.optString(0);
		boolean cache = args.optBoolean(1);
		boolean useGps = args.optBoolean(2);
		boolean isNeedAddress = args.optBoolean(3);

		LocationOption option = LocationOption.defaultOption()
				.setNeedAddress(isNeedAddress).setUsingGps(useGps);

		// A fresh client is built for each call rather than using getInstance, so these per-call
		// options apply; the location cache is static and still shared.
		GeolocationClient geolocation = new GeolocationClient(option);

		geolocation.requestLocation(cache, new GeolocationResponder(this,
				callbackId));
	}
	
	@Override
	public void check(String... permissions) {
		message = "由于一些重要的权限被拒绝了，这可能会影响您的使用体验以及账户安全。";
		super.check(permissions);
	}
}

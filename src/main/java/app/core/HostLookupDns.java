/*
 * Resolves host names with the platform resolver and measures how long each lookup takes. A lookup
 * slower than three seconds is logged as an error together with the system DNS server properties;
 * the addresses are still returned. A resolution failure from InetAddress propagates as
 * UnknownHostException.
 */
package app.core;

import android.content.Context;

import com.squareup.okhttp.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

class HostLookupDns implements Dns {

    final OkHttpRequestImpl owner;

    HostLookupDns(OkHttpRequestImpl owner) {
        this.owner = owner;
    }

    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        // A null name is reported as an unresolvable host rather than passed on to InetAddress.
        if (s == null) {
            throw new UnknownHostException("hostname == null");
        }
        long start = System.nanoTime();
        List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(s));
        start = System.nanoTime() - start;
        long ms = TimeUnit.NANOSECONDS.toMillis(start);
        // A lookup of 3500 ms is logged; one of exactly 3000 ms is not.
        if (ms > 3000) {
            Context context = AppContext.getApplicationContext();
            String dns1 = PermissionChecker2.getSystemProperty(context, "net.dns1");
            String dns2 = PermissionChecker2.getSystemProperty(context, "net.dns2");
            String msg = "Dns too long! Hostname:" + s + ", dns1:" + dns1
                    + ", dns2:" + dns2 + ", used time : " + ms + "ms";
            Logger2.error("OkHttpRequestImpl", msg);
        }
        return addresses;
    }
}

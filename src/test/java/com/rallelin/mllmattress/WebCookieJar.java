package com.rallelin.mllmattress;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The WebView's cookie jar as a page engine keeps it (use with @Config(shadows = WebCookieJar.class)):
 * a cookie set with a Domain attribute reaches every host in that domain, one without it only the
 * host it was set for. Robolectric's own jar keys a cookie by the address it was set for, whatever
 * its Domain.
 */
@Implements(CookieManager.class)
public class WebCookieJar {
    private static Jar jar;

    @Resetter
    public static void reset() {
        jar = null;
    }

    @Implementation
    protected static CookieManager getInstance() {
        if (jar == null) {
            jar = new Jar();
        }
        return jar;
    }

    static final class Jar extends RoboCookieManager {
        /** "domain name" (a domain with a leading dot, else a host) -> "name=value" */
        private final Map<String, String> cookies = new LinkedHashMap<String, String>();

        @Override
        public void setCookie(String url, String value) {
            // The first part is always taken as name=value; the other parts are attributes. Only
            // the last Domain attribute counts, and path and expiry are ignored.
            String[] parts = value.split(";");
            String domain = Uri.parse(url).getHost();
            for (String part : parts) {
                if (part.trim().regionMatches(true, 0, "Domain=", 0, 7)) {
                    // A Domain given with or without a leading dot is stored with exactly one. For
                    // example, "a=1; Domain=shop.example" set from m.shop.example is stored under
                    // ".shop.example a".
                    domain = "." + part.trim().substring(7).replaceFirst("^\\.", "");
                }
            }
            String nameValue = parts[0].trim();
            // The key is the domain plus the cookie name, so setting the same name again in the
            // same domain replaces the value but keeps its first place in the map. A value
            // containing "=" is kept whole.
            cookies.put(domain + " " + nameValue.split("=")[0], nameValue);
        }

        @Override
        public String getCookie(String url) {
            // The host gets a leading dot. For example, m.shop.example becomes ".m.shop.example".
            // This matches a host-only cookie set for m.shop.example, and a domain cookie for
            // ".shop.example", which also reaches shop.example itself.
            String host = "." + Uri.parse(url).getHost();
            StringBuilder out = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                String domain = e.getKey().substring(0, e.getKey().indexOf(' '));
                if (host.equals("." + domain) || (domain.startsWith(".") && host.endsWith(domain))) {
                    out.append(out.length() == 0 ? "" : "; ").append(e.getValue());
                }
            }
            // The result is null rather than an empty string when nothing matches.
            return out.length() == 0 ? null : out.toString();
        }

        @Override
        public void removeAllCookie() {
            cookies.clear();
        }
    }
}

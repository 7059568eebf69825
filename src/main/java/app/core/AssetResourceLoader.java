/*
 * Serves WebView requests whose URL starts with a fixed custom https prefix from the app's bundled
 * assets, and returns null for any other URL so the caller can fall back to its own handling;
 * MuWebViewClient calls it first from shouldInterceptRequest.
 */
package app.core;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetResourceLoader {
	
	public static WebResourceResponse loadAssetResponse(WebView view, String url){
		// The prefix test ignores case, but the substring below is cut from the original URL, so
		// the asset path keeps its case.
		if(url.toLowerCase().startsWith("https://munaresource/")){
			String path = url.substring("https://munaresource/".length());
			InputStream stream = null;
			try {
				stream = view.getContext().getAssets().open(path);
			} catch (IOException e) {
				String msg = "open " + url + " failed!";
				Logger2.error("MuJsLibLoader", msg, e);
				msg = "console.log(\"" + msg + "\");";
				stream = new ByteArrayInputStream(msg.getBytes());
			}
			// The MIME type comes from the URL's extension; for ".../lib/a.js" the extension is
			// "js", and an unknown extension gives a null type.
			String ext = MimeTypeMap.getFileExtensionFromUrl(url);
			WebResourceResponse resource = new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext), "UTF-8", stream);
			return resource;
		}else{
			return null;
		}
	}
	
}

// Stand-in cloud storage endpoint (part of StubServer) for the Qiniu upload stand-ins in stubs/com/qiniu: it stores the posted bytes under their key and answers key and hash; StubServer serves them back by key or hash.
package com.velrania.hotshops.stubserver;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Base64;

class QiniuEndpoints {
	static void install(final StubServer server) {
		// com.qiniu.io.IO, com.qiniu.android.storage.UploadManager: token, key (none: the file is named by its hash), file (base64)
		server.on("qiniu/upload", call -> {
			// Qiniu checks the signature of the upload token and refuses a token that fails. This
			// stub refuses only an empty token and stores any token that is not empty.
			if (call.param("token").isEmpty())
				throw new StubServer.Failure(401, "no upload token");
			byte[] bytes = Base64.getDecoder().decode(call.param("file"));
			StringBuilder hash = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes))
				hash.append(String.format("%02x", b));
			String key = call.param("key").isEmpty() ? hash.toString() : call.param("key");
			if (!server.data.has("uploads"))
				server.data.put("uploads", new JSONObject());
			server.data.getJSONObject("uploads").put(key, new JSONObject().put("hash", hash.toString()).put("token", call.param("token")).put("file", call.param("file")));
			return new JSONObject().put("key", key).put("hash", hash.toString());
		});
	}

	/** The bytes stored under this key or with this hash, or null. */
	static byte[] stored(StubServer server, String name) throws Exception {
		JSONObject uploads = server.data.optJSONObject("uploads");
		for (java.util.Iterator<String> keys = uploads == null ? null : uploads.keys(); keys != null && keys.hasNext(); ) {
			String key = keys.next();
			JSONObject upload = uploads.getJSONObject(key);
			if (name.equals(key) || name.equals(upload.getString("hash")))
				return Base64.getDecoder().decode(upload.getString("file"));
		}
		return null;
	}
}

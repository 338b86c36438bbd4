package com.umeng.sdk.internal.config;

import android.content.Context;

import com.umeng.core.data.model.Imprint;
import com.umeng.grhty.core.util.LogUtil;
import com.umeng.sdk.core.identity.IdentityConfig;
import com.umeng.sdk.protocol.Protocol;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the last imprint the collection server sent, in a file of the app's files dir, so that
 * its config values survive a restart.
 */
public class ConfigStore {
	private static final String FILE_NAME = ".imprint";
	private static ConfigStore instance = null;

	private final Context context;
	private final File file;
	private Imprint imprint = null;

	/**
	 * One store per app: a store made for another application context is replaced.
	 */
	public static synchronized ConfigStore getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Compared by identity, so a different application context rebuilds the store and reads
		// the file again.
		if (instance == null || instance.context != app) {
			instance = new ConfigStore(app);
		}
		return instance;
	}

	public ConfigStore(Context context) {
		this.context = context.getApplicationContext();
		file = new File(this.context.getFilesDir(), FILE_NAME);
		// A missing or unreadable file leaves imprint null, so every config lookup returns its
		// default.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Imprint saved = new Imprint();
				saved.read(new Protocol(in));
				// Assigned only after a full read, so a partly read imprint is never kept.
				imprint = saved;
			} catch (Exception e) {
				LogUtil.logThrowable(e);
			}
		}
	}

	public synchronized IdentityConfig.ConfigData getConfig() {
		// A new wrapper over the current imprint; a later setImprint doesn't change a wrapper
		// already returned.
		return new IdentityConfig.ConfigData(imprint);
	}

	/**
	 * Keeps a newly received imprint and writes it to the file.
	 */
	public synchronized void setImprint(Imprint received) {
		// serialized first, so an imprint that fails to write leaves the file as it was
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			received.write(new Protocol(bytes));
			try (OutputStream out = new FileOutputStream(file)) {
				out.write(bytes.toByteArray());
			}
			// The in-memory imprint changes only after the file write succeeds.
			imprint = received;
		} catch (Exception e) {
			LogUtil.logThrowable(e);
		}
	}
}

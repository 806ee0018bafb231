/*
 * Checks the manual download. A local HTTP server records the path asked for and answers with
 * fixed PDF bytes or an empty error, and the JVM's HTTP proxy sends the app's request to it.
 */
package object.euracam.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The manual's fixed host is reached through the JVM's proxy settings, pointed at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualTest {
	private final byte[] pdf = "%PDF-1.4 manual".getBytes();
	private HttpServer server;
	private int code;
	private String asked;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked = exchange.getRequestURI().toString();
			// Only a 200 reply gets a body; -1 tells the server there is none.
			exchange.sendResponseHeaders(code, code == 200 ? pdf.length : -1);
			exchange.getResponseBody().write(code == 200 ? pdf : new byte[0]);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// This is set after start, so the port the system chose for the port-0 bind is known.
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
		// Without a proxy host the port setting is ignored, so clearing the host alone turns the
		// proxy off.
		System.clearProperty("http.proxyHost");
	}

	private Phone openManual() throws Exception {
		Phone phone = new Phone();
		phone.swipe(true);
		phone.tap("relative_5");
		// A request sent through a proxy carries the full absolute address, so the whole address
		// is compared.
		assertEquals("http://manual.example/files/app/Camera-appUserManual-PL.pdf", asked);
		assertFalse(shadowOf(phone.app).getLatestPopupWindow().isShowing());
		return phone;
	}

	@Test
	public void manualIsSavedAndHandedToAPdfViewer() throws Exception {
		code = 200;
		Phone phone = openManual();
		File file = new File(Environment.getExternalStorageDirectory(), "download/Camera-appUserManual-PL.pdf");
		assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
		assertEquals(Uri.fromFile(file), phone.outside.getData());
		assertEquals("application/pdf", phone.outside.getType());
	}

	@Test
	public void failedDownloadSavesNothingAndAsksNoViewer() throws Exception {
		code = 404;
		Phone phone = openManual();
		// A 404 must leave the download folder empty, with no partial file kept.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "download").list().length);
		assertNull(phone.outside);
	}
}

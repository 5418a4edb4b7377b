/*
 * Tests AppDomainConfig and IOUtils. It covers binding a domain to a thread, looking up resources
 * through the registered resource and class loaders, marshalling BigDecimal, Calendar and Class to
 * runtime forms and back, and the Java stream wrappers around runtime streams. Before each test a
 * fresh AppDomain is bound to the current thread. After each test that binding is removed, so no
 * test sees another's domain or loaders.
 */
package vmw.common;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Optional;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import system.AppDomain;
import system.DateTime;
import system.Decimal;
import system.IO.MemoryStream;
import vmw.internal.io.GhIOException;
import vmw.internal.io.IResourceLoader;

public class IOUtilsTest {

    /**
     * The compiled IOUtils class sits on the test class path in every run, so it serves as a
     * resource that is always present.
     */
    private static final String CLASS_FILE = "vmw/common/IOUtils.class";

    private final ClassLoader loader = getClass().getClassLoader();
    /**
     * JUnit 4 makes a new instance for each test method, so each test starts with an empty domain.
     */
    private final AppDomain domain = new AppDomain();

    @Before
    public void bindDomain() {
        AppDomainConfig.setAppDomain(domain);
    }

    @After
    public void unbindDomain() {
        system.Threading.Thread.cleanAppDomain();
    }

    private byte[] bytes(String name) throws IOException {
        // The expected content, read straight from the class loader and bypassing IOUtils.
        return loader.getResourceAsStream(name).readAllBytes();
    }

    private static byte[] readAll(Object stream) throws IOException {
        return IOUtils.ToInputStream(stream).readAllBytes();
    }

    @Test
    public void createAppDomainRegistersLoadersNameAndConfigFile() throws IOException {
        // createAppDomain binds no new domain here: it fills in and returns the one already bound
        // to the thread. The config file name is the application name plus ".config", and
        // getStream works afterwards.
        assertSame(domain, AppDomainConfig.createAppDomain("app", loader));
        assertSame(loader, domain.GetData(AppDomain.GHcntxtLoader));
        assertEquals("app", domain.get_SetupInformation().get_ApplicationName());
        assertEquals("app.config", domain.get_SetupInformation().get_ConfigurationFile());
        assertNotNull(IOUtils.getStream(CLASS_FILE));
    }

    @Test
    public void createAppDomainRegistersItsCallersLoader() {
        AppDomainConfig.createAppDomain("app");
        assertSame(loader, domain.GetData(AppDomain.GHcntxtLoader));
        // Called from Optional, whose loader is the boot loader (null); the lambda's frame is hidden.
        Optional.of("app").map(AppDomainConfig::createAppDomain);
        // The second call replaced the loader stored by the first.
        assertNull(domain.GetData(AppDomain.GHcntxtLoader));
    }

    @Test
    public void setAppDomainBindsTheCurrentThreadOnly() throws InterruptedException {
        AppDomain[] seen = new AppDomain[1];
        Thread other = new Thread(() -> seen[0] = AppDomain.get_CurrentDomain());
        other.start();
        other.join();
        // Only the current thread sees the bound domain. The other thread falls back to a
        // different one.
        assertSame(domain, AppDomain.get_CurrentDomain());
        assertNotSame(domain, seen[0]);
    }

    @Test
    public void getStreamLoadsThroughTheResourceLoader() throws IOException {
        AppDomainConfig.createAppDomain("app", loader);
        assertArrayEquals(bytes(CLASS_FILE), readAll(IOUtils.getStream(CLASS_FILE)));
        // A missing resource gives null rather than an exception.
        assertNull(IOUtils.getStream("missing.xml"));
    }

    @Test
    public void getStreamRecursiveFindsTheNameThroughTheClassLoaderParents() throws IOException {
        // Neither the resource loader nor the class loader itself finds anything: only its parent.
        AppDomainConfig.createAppDomain("app", new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return null;
            }
        });
        // A leading '/' is accepted, though a class loader would not find a name that starts with
        // one.
        assertArrayEquals(bytes(CLASS_FILE), readAll(IOUtils.getStreamRecursive("/" + CLASS_FILE)));
        assertNull(IOUtils.getStreamRecursive("missing.xml"));
        // A null name gives null rather than throwing.
        assertNull(IOUtils.getStreamRecursive(null));
    }

    @Test
    public void getStreamForGHConfigsAsksTheContextClassLoaderOnly() throws IOException {
        domain.SetData(AppDomain.GHcntxtLoader, loader);
        // This resource loader answers every name with one byte. Getting the class file's real
        // bytes back shows that getStreamForGHConfigs never asks it.
        domain.SetData(AppDomain.GHcrsrcLoader, (IResourceLoader) name -> new ByteArrayInputStream(new byte[1]));
        assertArrayEquals(bytes(CLASS_FILE), readAll(IOUtils.getStreamForGHConfigs("/" + CLASS_FILE)));
        assertNull(IOUtils.getStreamForGHConfigs("missing.config"));
    }

    @Test
    public void lookupsWithoutTheirLoaderThrow() {
        // With no loader in the domain, getStream throws the runtime's Exception.
        assertThrows(system.Exception.class, () -> IOUtils.getStream(CLASS_FILE));
        domain.SetData(AppDomain.GHcrsrcLoader, (IResourceLoader) name -> null);
        // With only a resource loader registered, both lookups still throw, because no context
        // class loader is present.
        assertThrows(system.Exception.class, () -> IOUtils.getStreamRecursive(CLASS_FILE));
        assertThrows(system.Exception.class, () -> IOUtils.getStreamForGHConfigs(CLASS_FILE));
    }

    @Test
    public void marshalRoundTripsAndPassesOtherValues() {
        // The unscaled value is 2^96 - 1, the largest that fits a Decimal, with scale 3 and a
        // negative sign.
        BigDecimal amount = new BigDecimal("-79228162514264337593543950.335");
        assertEquals(amount, IOUtils.MarshalArg(IOUtils.MarshalOut(amount)));
        Calendar time = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
        // 1582-10-15 is the first day of a default GregorianCalendar's Gregorian range, and Tokyo
        // is seldom the default zone. The result is compared as formatted text because the
        // calendar that comes back has the default zone and a pure Gregorian calendar, so
        // Calendar.equals would fail.
        time.set(1582, Calendar.OCTOBER, 15, 23, 59, 58);
        time.set(Calendar.MILLISECOND, 999);
        Calendar back = (Calendar) IOUtils.MarshalArg(IOUtils.MarshalOut(time));
        assertEquals(String.format("%tF %<tT.%<tL", time), String.format("%tF %<tT.%<tL", back));
        assertSame(String.class, IOUtils.MarshalArg(IOUtils.MarshalOut(String.class)));
        assertSame("x", IOUtils.MarshalArg("x"));
        // Values of any other type pass through both calls unchanged.
        assertSame("x", IOUtils.MarshalOut("x"));
    }

    @Test
    public void marshalArgReadsTheDotNetForms() {
        // The unscaled value is 3*2^64 + 2*2^32 + 1 = 55340232229718589441. With scale 2 and the
        // sign set, that gives -553402322297185894.41.
        assertEquals(new BigDecimal("-553402322297185894.41"), IOUtils.MarshalArg(new Decimal(1, 2, 3, true, (byte) 2)));
        // 630822816000000000 ticks is 730119 days, exactly 2000-01-01 00:00. The extra 10000 ticks
        // make 1 ms.
        Calendar time = (Calendar) IOUtils.MarshalArg(new DateTime(630822816000010000L));
        assertEquals("2000-01-01 00:00:00.001", String.format("%tF %<tT.%<tL", time));
    }

    @Test
    public void getJavaFileUsesThePlatformSeparator() {
        assertEquals(new File("a", "b.txt"), IOUtils.getJavaFile("a\\b.txt"));
    }

    @Test
    public void wrappedInputStreamReadsToTheEndSkipsByCountAndResets() throws IOException {
        InputStream in = IOUtils.ToInputStream(IOUtils.getStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5})));
        assertEquals(1, in.read());
        assertEquals(2, in.read());
        // After two bytes are read only three are left, so skip returns 3 and the next read gets
        // -1.
        assertEquals(3, in.skip(3));
        assertEquals(-1, in.read());
        in.reset(); // no mark yet: back to the start
        byte[] buffer = new byte[4];
        assertEquals(4, in.read(buffer));
        // The readlimit of 0 is not enforced: reset still returns to the mark after a byte is
        // read.
        in.mark(0);
        assertEquals(1, in.read(buffer));
        assertEquals(5, buffer[0]);
        assertEquals(-1, in.read(buffer));
        in.reset();
        assertEquals(5, in.read());
    }

    @Test
    public void outputStreamWritesTheLowEightBits() throws IOException {
        MemoryStream stream = new MemoryStream();
        try (OutputStream out = IOUtils.ToOutputStream(stream)) {
            // Only the low eight bits are written: 300 & 0xFF = 44.
            out.write(300);
            out.write(new byte[] {1, 2});
            out.write(new byte[] {7, 8, 9}, 1, 2);
            out.flush();
            // The position is moved back to the start so readAll sees the bytes just written.
            stream.set_Position(0);
            assertArrayEquals(new byte[] {44, 1, 2, 8, 9}, readAll(stream));
        }
        // Closing the OutputStream also closed the MemoryStream under it.
        assertFalse(stream.get_CanWrite());
    }

    @Test
    public void closedStreamsAreRefusedAndFailuresBecomeGhIOException() throws IOException {
        MemoryStream stream = new MemoryStream();
        InputStream in = IOUtils.ToInputStream(stream);
        OutputStream out = IOUtils.ToOutputStream(stream);
        stream.Close();
        // Once the runtime stream is closed, reads and writes through wrappers made earlier fail
        // as GhIOException.
        assertThrows(GhIOException.class, in::read);
        assertThrows(GhIOException.class, () -> out.write(1));
        // Wrapping a stream that is already closed also fails: any IOException counts for input,
        // and GhIOException is required for output.
        assertThrows(IOException.class, () -> IOUtils.ToInputStream(stream));
        assertThrows(GhIOException.class, () -> IOUtils.ToOutputStream(stream));
    }
}

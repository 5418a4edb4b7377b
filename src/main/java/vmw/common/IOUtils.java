package vmw.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Calendar;

import system.AppDomain;
import system.DateTime;
import system.Decimal;
import system.IO.MemoryStream;
import system.Type;

import vmw.internal.io.IResourceLoader;
import vmw.internal.io.InputStreamWrapper;
import vmw.internal.io.OutputStreamWrapper;

public class IOUtils {

    private IOUtils() {
    }

    public static Object getStream(InputStream stream) {
        return new MemoryStream(stream);
    }

    /**
     * Loads the resource through the resource loader registered under the current domain
     * and returns it as a MemoryStream, or null if the resource is not found.
     */
    public static Object getStream(String resourceName) throws IOException {
        // Throws when no resource loader has been registered under the current domain, which is
        // different from returning null for a missing resource.
        IResourceLoader resLoader = (IResourceLoader) AppDomain.get_CurrentDomain().GetData(AppDomain.GHcrsrcLoader);

        if (resLoader == null) {
            throw new system.Exception("Unexpected exception. Resource loader not initialized under current domain");
        }

        InputStream inputStream = resLoader.getResourceAsStream(resourceName);
        if( inputStream == null)
            return null;
        MemoryStream ms = new MemoryStream(inputStream);
        inputStream.close();
        return ms;
    }

    /**
     * Looks up fileName first through the resource loader, then through the context class loader
     * and each of its parents up to the root. Returns null if it is found nowhere.
     */
    public static Object getStreamRecursive(String fileName) throws IOException {
        // A null name yields null instead of an exception.
        if (fileName == null)
            return null;

        Object ms;
        if ((ms = getStream(fileName)) != null)
            return ms;

        // Class loaders expect names without a leading slash, so "/a/b.xml" becomes "a/b.xml".
        if (fileName.startsWith("/")) {
            fileName = fileName.substring(1);
        }

        // Reached only when the resource loader did not find the name; throws if no context class
        // loader is registered.
        ClassLoader cl =
                (ClassLoader) AppDomain.get_CurrentDomain().GetData(AppDomain.GHcntxtLoader);
        if (cl == null){
            throw new system.Exception("Unexpected exception. Context class loader not initialized under current domain");
        }

        InputStream inputStream = cl.getResourceAsStream(fileName);
        try {
            if (inputStream == null) {
                // Walks up the parent chain, stopping at the first loader that has the resource.
                while (((cl = cl.getParent()) != null)) {
                    if((inputStream = cl.getResourceAsStream(fileName)) != null)
                        break;

                }
                if (inputStream == null)
                    return null;
            }
            ms = new MemoryStream(inputStream);
        } finally {
            if(inputStream != null)
                inputStream.close();
        }

        return ms;
    }

    /**
     * Looks up fileName only through the context class loader registered under the current domain.
     * @param fileName the resource name; a leading '/' is ignored.
     * @return the resource as a MemoryStream, or null if fileName is null or the resource is not found.
     */
    public static Object getStreamForGHConfigs(String fileName) throws IOException {
        if (fileName == null)
            return null;

        if (fileName.startsWith("/")) {
            fileName = fileName.substring(1);
        }

        ClassLoader cl =
                (ClassLoader) AppDomain.get_CurrentDomain().GetData(AppDomain.GHcntxtLoader);
        if (cl == null){
            throw new system.Exception("Unexpected exception. Context class loader not initialized under current domain");
        }

        InputStream inputStream = cl.getResourceAsStream(fileName);
        if( inputStream == null)
            return null;
        MemoryStream ms = new MemoryStream(inputStream);
        inputStream.close();
        return ms;
    }

    /**
     * Converts Decimal, DateTime and Type to their Java counterparts; other objects are returned
     * unchanged.
     */
    public static Object MarshalArg(Object dotNetArg){

        // Exact class comparison, so subclasses pass through without conversion. A null argument
        // throws.
        if (dotNetArg.getClass() == Decimal.class){
            return PrimitiveTypeUtils.DecimalToBigDecimal(dotNetArg);
        }else if (dotNetArg.getClass() == DateTime.class){
            return DateTimeUtils.DateTimeToCalendar(dotNetArg);
        }else if (dotNetArg.getClass() == Type.class){
            return TypeUtils.ToClass(dotNetArg);
        }

        return dotNetArg;
    }

    /**
     * Reverse of MarshalArg. A null argument throws.
     */
    public static Object MarshalOut(Object javaType){

        if(javaType.getClass() == BigDecimal.class)
            return PrimitiveTypeUtils.BigDecimalToDecimal((BigDecimal)javaType);
        else if(Calendar.class.isAssignableFrom(javaType.getClass()))
            return DateTimeUtils.CalendarToDateTime((Calendar)javaType);
        else if(javaType.getClass() == Class.class)
            return Type.GetTypeFromHandle((Class)javaType);
        else
            return javaType;
    }

    public static File getJavaFile(String path) {
        return system.IO.IOUtils.getJavaFile(path, true);
    }


    // The caller is responsible for closing the InputStream
    public static InputStream ToInputStream(Object stream) throws IOException {
        // Throws IOException if the stream cannot read, and ClassCastException if the object is
        // not a Stream.
        return new InputStreamWrapper(stream);
    }
    // The caller is responsible for closing the OutputStream
    public static OutputStream ToOutputStream(Object stream) throws IOException {
        return new OutputStreamWrapper(stream);
    }
}

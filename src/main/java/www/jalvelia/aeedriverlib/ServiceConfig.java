package www.jalvelia.aeedriverlib;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The driver's settings with the folder that holds AEEConfig.xml.
 */
public class ServiceConfig extends Config {
    static final String CONFIG_FILE = "AEEConfig.xml";

    public String storeFolder = "";

    /**
     * The one configuration the service uses, pointed at the folder and read from it.
     */
    public static ServiceConfig getInstance(Context context, String storeFolder) {
        return AEEService.getInstance(context, storeFolder);
    }

    /**
     * Creates the folder when it is missing. An empty name leaves the config without a folder.
     */
    public void setStoreFolder(Context context, String folder) {
        storeFolder = folder == null ? "" : folder;
        if (!storeFolder.isEmpty()) {
            new File(storeFolder).mkdirs();
        }
    }

    /**
     * Loads the values of AEEConfig.xml; without a folder or file the current values stay.
     */
    public void readConfig() {
        if (storeFolder.isEmpty()) {
            return;
        }
        File file = new File(storeFolder, CONFIG_FILE);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    setField(parser.getName(), parser.nextText());
                }
            }
        } catch (Exception ex) {
            Log.e("ServiceConfig", "readConfig Error," + ExceptionHelper.getErrorMessage(ex));
        }
    }

    /**
     * Writes the fields that cls declares, with this object's values, as one XML document, and
     * closes the stream.
     */
    public void writeConfig(OutputStream out, Class<?> cls) throws IOException {
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, cls.getSimpleName());
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                serializer.startTag(null, field.getName());
                serializer.text(value == null ? "" : value.toString());
                serializer.endTag(null, field.getName());
            }
            serializer.endTag(null, cls.getSimpleName());
            serializer.endDocument();
        } catch (IllegalAccessException ex) {
            throw new IOException(ex);
        } finally {
            out.close();
        }
    }

    private void setField(String name, String value) throws IllegalAccessException {
        Field field;
        try {
            field = Config.class.getDeclaredField(name);
        } catch (NoSuchFieldException ex) {
            return;
        }
        if (field.getType() == int.class) {
            field.setInt(this, Integer.parseInt(value.trim()));
        } else {
            field.set(this, value);
        }
    }
}

/*
 * Parses the build.prop file under the system root directory into a Properties table. load()
 * rereads the file on every call and passes read failures on as IOException.
 */
package app.statusbar.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class BuildProp {

    public final Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }

}

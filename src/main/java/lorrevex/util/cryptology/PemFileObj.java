/*
 * Reads the first PEM object from a file or from a stream with Bouncy Castle's PemReader and keeps
 * it for getPemObject. Both constructors print any failure and leave pemObject null, so callers of
 * getPemObject must expect null. Both close the reader in finally, whether or not reading
 * succeeded.
 */
package lorrevex.util.cryptology;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

public class PemFileObj {
    private PemObject pemObject;
    /**
     * The file path is built by joining path and filename with '/'. Its bytes are decoded with the
     * platform default charset, unlike the UTF-8 used by the stream constructor.
     */
    public PemFileObj(String path, String filename) {
        PemReader reader = null;
        try {
            reader = new PemReader(new InputStreamReader(new FileInputStream(path + '/' + filename)));
            this.pemObject = reader.readPemObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Closing the reader in finally also closes the caller's stream, so that stream cannot be read
     * again afterwards.
     */
    public PemFileObj(InputStream inputStream) {
        PemReader reader = null;
        try {
            reader = new PemReader(new InputStreamReader(inputStream, "UTF-8"));
            this.pemObject = reader.readPemObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PemObject getPemObject() {
        return this.pemObject;
    }
}

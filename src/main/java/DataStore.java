import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

// The MIDlet's saved values (names, profiles, sound): key -> value strings held in memory
// and kept as one record of a MIDP record store, so that they survive a restart.
public final class DataStore
{
  private static final String STORE_NAME = "Askmetre";
  private final Hashtable values = new Hashtable();
  private RecordStore records = null;

  public DataStore()
  {
    try {
      records = RecordStore.openRecordStore(STORE_NAME, true);
    }
    catch (Exception e) {
      System.err.println(new StringBuffer("DataStore ").append(e).toString());
    }
    reload();
  }

  // "" for a key never written
  public final String read(final String key)
  {
    final String value = (String)values.get(key);
    return value == null ? "" : value;
  }

  public final void write(final String key, final String value)
  {
    values.put(key, value);
    flush();
  }

  // Writes every value held to the record store.
  public final void flush()
  {
    try {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(values.size());
      for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
        final String key = (String)keys.nextElement();
        out.writeUTF(key);
        out.writeUTF((String)values.get(key));
      }
      final byte[] data = bytes.toByteArray();
      if (records.getNumRecords() == 0) {
        records.addRecord(data, 0, data.length);
      }
      else {
        records.setRecord(1, data, 0, data.length);
      }
    }
    catch (Exception e) {
      System.err.println(new StringBuffer("DataStore.flush ").append(e).toString());
    }
  }

  // Reads the values back from the record store.
  public final void reload()
  {
    try {
      if (records.getNumRecords() > 0) {
        final DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.getRecord(1)));
        values.clear();
        for (int n = in.readInt(); n > 0; --n) {
          final String key = in.readUTF();
          values.put(key, in.readUTF());
        }
      }
    }
    catch (Exception e) {
      System.err.println(new StringBuffer("DataStore.reload ").append(e).toString());
    }
  }
}

/*
 * Stand-in site (tests and the start command only): its store. The records come from the plain data
 * files in stubs/site/data (site.txt first, then the other *.txt by name); pages are generated from them and writes (login, posts, comments…)
 * change them in memory, so what the app sends shows up when it reads again.
 */
package stubs.site;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SiteStore {

    /** One record: named fields, a field may repeat (e.g. the pages of an article). */
    public static final class Record {
        public final String type;
        private final LinkedHashMap<String, List<String>> fields = new LinkedHashMap<>();

        public Record(String type) {
            this.type = type;
        }

        public String get(String field) {
            List<String> values = fields.get(field);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String get(String field, String fallback) {
            String value = get(field);
            return value != null ? value : fallback;
        }

        public int getInt(String field) {
            String value = get(field);
            return value == null ? 0 : Integer.parseInt(value.trim());
        }

        public List<String> all(String field) {
            List<String> values = fields.get(field);
            return values == null ? new ArrayList<String>() : values;
        }

        public Record set(String field, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            fields.put(field, values);
            return this;
        }

        public Record add(String field, String value) {
            fields.computeIfAbsent(field, k -> new ArrayList<>()).add(value);
            return this;
        }

        public int id() {
            return getInt("id");
        }
    }

    private final Map<String, List<Record>> records = new LinkedHashMap<>();

    /** Reads site.txt, then every other *.txt of the folder in name order. */
    public static SiteStore load(File dir) throws IOException {
        SiteStore store = new SiteStore();
        List<File> files = new ArrayList<>();
        files.add(new File(dir, "site.txt"));
        File[] others = dir.listFiles((folder, name) -> name.endsWith(".txt") && !name.equals("site.txt"));
        if (others != null) {
            java.util.Arrays.sort(others);
            files.addAll(java.util.Arrays.asList(others));
        }
        for (File file : files) {
            store.read(file);
        }
        return store;
    }

    private void read(File file) throws IOException {
        SiteStore store = this;
        Record current = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            if (text.startsWith("[") && text.endsWith("]")) {
                current = new Record(text.substring(1, text.length() - 1));
                store.records.computeIfAbsent(current.type, k -> new ArrayList<>()).add(current);
            } else if (current != null && text.contains("=")) {
                int at = text.indexOf('=');
                current.add(text.substring(0, at).trim(), text.substring(at + 1).trim().replace("\\n", "\n"));
            }
        }
    }

    public synchronized List<Record> all(String type) {
        return new ArrayList<>(records.getOrDefault(type, new ArrayList<Record>()));
    }

    /** The first record of the type whose field equals value, or null. */
    public synchronized Record find(String type, String field, String value) {
        for (Record record : records.getOrDefault(type, new ArrayList<Record>())) {
            if (value != null && value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<Record> findAll(String type, String field, String value) {
        List<Record> found = new ArrayList<>();
        for (Record record : records.getOrDefault(type, new ArrayList<Record>())) {
            if (value != null && value.equals(record.get(field))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Adds the record with the next free id and returns it. */
    public synchronized Record add(Record record) {
        List<Record> list = records.computeIfAbsent(record.type, k -> new ArrayList<>());
        int max = 0;
        for (Record other : list) {
            max = Math.max(max, other.id());
        }
        record.set("id", String.valueOf(max + 1));
        list.add(record);
        return record;
    }

    public synchronized void remove(Record record) {
        List<Record> list = records.get(record.type);
        if (list != null) {
            list.remove(record);
        }
    }
}

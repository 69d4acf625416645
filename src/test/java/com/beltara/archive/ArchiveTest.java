/*
 * Checks the Archive engine against real files in a temporary folder. Each test builds its
 * archives: zips through Screens.zip, 7z, tar, gzip and bzip2 through the 7-Zip binding's writers,
 * and fixed bytes for the other formats. It then calls extractArchive or listArchive and checks
 * the files written or the items listed. Extraction goes through extract, which gives Archive an
 * ExtractCallback proxy from Answers; the proxy reports any known password, hands out queued
 * answers and counts the prompts. writeArchive lists an empty file through Archive before it opens
 * the binding's writer, so the native library is already loaded.
 */
package com.beltara.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltara.Screens;

import net.sf.sevenzipjbinding.ArchiveFormat;
import net.sf.sevenzipjbinding.IOutCreateArchive;
import net.sf.sevenzipjbinding.IOutCreateCallback;
import net.sf.sevenzipjbinding.IOutItemAllFormats;
import net.sf.sevenzipjbinding.ISequentialInStream;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.OutItemFactory;
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream;
import net.sf.sevenzipjbinding.util.ByteArrayStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The archive engine's rules. Robolectric runs it although Archive needs no Android class: the
 * native library may be loaded by one class loader per process only, and the other tests load it
 * in Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    /**
     * These are the contents of a.txt and dir/sub/c.txt in every test archive; assertExtracted and
     * the listing sizes 5 and 11 depend on them.
     */
    private static final byte[] A = "hello".getBytes(StandardCharsets.UTF_8);
    private static final byte[] C = "deep inside".getBytes(StandardCharsets.UTF_8);

    /**
     * Each test gets a fresh root, so names such as t.tar can repeat across tests; every output
     * folder is made under this root.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void zipWithPasswordOpensOnlyWithIt() throws Exception {
        File zip = createZip("secret");

        // No password is known and one answer is queued, so Archive must ask exactly once and
        // succeed with the answer.
        Answers right = new Answers(null, "secret");
        assertEquals(0, extract(zip, "right", right));
        assertExtracted(new File(temp.getRoot(), "right"));
        assertEquals(1, right.asked);

        Answers wrong = new Answers(null, "wrong");
        assertNotEquals(0, extract(zip, "wrong", wrong));
        // With a wrong password, a.txt must not appear in the output folder.
        assertFalse(new File(temp.getRoot(), "wrong/a.txt").exists());
        // A cancelled dialog answers null.
        assertNotEquals(0, extract(zip, "cancelled", new Answers(null)));

        // A password known from an earlier archive is tried first; when it fails, the user is
        // asked once.
        Answers known = new Answers("secret");
        // known is reported as set and returned by guiGetPassword, and no answers are queued, so
        // asked stays 0.
        assertEquals(0, extract(zip, "known", known));
        assertEquals(0, known.asked);
        // The known password 'stale' fails, then the one queued answer 'secret' is polled, which
        // makes asked 1.
        Answers stale = new Answers("stale", "secret");
        assertEquals(0, extract(zip, "stale", stale));
        assertEquals(1, stale.asked);
    }

    @Test
    public void eachArchiveTypeExtracts() throws Exception {
        // An empty password gives a plain zip, named t.zip by createZip's "t" + password + ".zip".
        File zip = createZip("");
        File tar = create(ArchiveFormat.TAR, "t.tar");
        Base64.Decoder base64 = Base64.getDecoder();
        List<File> archives = new ArrayList<>(Arrays.asList(
                zip,
                tar,
                create(ArchiveFormat.SEVEN_ZIP, "t.7z"),
                // Unnamed single streams: the tar inside is extracted in turn.
                compress(ArchiveFormat.GZIP, tar, "t.tar.gz"),
                compress(ArchiveFormat.BZIP2, tar, "t.tbz2"),
                rar5("t.rar"),
                // The same tar by the lzip and xz tools, as the binding writes neither: this
                // 7-Zip has no lzip reader, and the binding names no xz format.
                write("t.tlz", base64.decode(
                        "TFpJUAEMADCLiofEDvKXpPh1PcWp7dmXqh9vLIrN3M9Vv625DDawNxecjwJiYs7ai3Kjbdd9"
                        + "excRDrkNeuYQYlUypNPJlnhPZjn5kHGmlLHYGIgr3P1BL4LcwUmp/ofmKLDMc45F/7alUCbM"
                        + "tlNVCJsbNWTG6psj//8Jl2sAwF+iqQAMAAAAAAAAkgAAAAAAAAA=")),
                write("t.txz", base64.decode(
                        "/Td6WFoAAAD/EtlBAgAhARwAAAAQz1jM4Av/AHFdADCLiofEDvKXpPh1PcWp7dmXqh9vLIrN"
                        + "3M9Vv625DDawNxecjwJiYs7ai3Kjbdd9excRDrkNeuYQYlUypNPJlnhPZjn5kHGmlLHYGIgr"
                        + "3P1BL4LcwUmp/ofmKLDMc45F/7alUCbMtlNVCJsbNWTElblAAAAAAAABhQGAGAAA9TwkT6gA"
                        + "CvwCAAAAAABZWg=="))));
        // The split volumes t.zip.001 and t.zip.002 are added after the list is built, and
        // extraction starts from the first volume.
        archives.add(split(zip, "t.zip"));
        for (File archive : archives) {
            // Each archive gets its own output folder named after it, for example out-t.tar.gz, so
            // results from different formats never mix.
            String out = "out-" + archive.getName();
            // The archive's name is the assertion message, so a failure names the format.
            assertEquals(archive.getName(), 0, extract(archive, out, new Answers(null)));
            assertExtracted(new File(temp.getRoot(), out));
        }
    }

    @Test
    public void listingGivesRelativePathsAndImpliedFolders() throws Exception {
        File tar = create(ArchiveFormat.TAR, "t.tar");
        File tgz = compress(ArchiveFormat.GZIP, tar, "t.tgz");
        // The RAR 5 file has no folder entries and the tar holds only file paths, so dir/ and
        // dir/sub/ can come only from folders implied by the paths.
        for (File archive : Arrays.asList(rar5("t.rar"), tgz)) {
            ArchiveItemsList list = new ArchiveItemsList();
            new Archive().listArchive(archive.getPath(), list);
            List<String> items = new ArrayList<>();
            for (ArchiveItemsList.ArchiveItem item : list.getItems()) {
                // Folders get a trailing slash and files their unpacked size, so one string checks
                // path, kind and size together.
                items.add(item.getItemPath()
                        + (item.isFolder() ? "/" : " " + item.getItemUnPackedSize()));
                // Every item, implied folders included, must carry a positive timestamp.
                assertTrue(item.getItemDateTime() > 0);
            }
            // The list is sorted because listing order is not part of the rule under test.
            items.sort(null);
            assertEquals(archive.getName(),
                    Arrays.asList("a.txt 5", "dir/", "dir/sub/", "dir/sub/c.txt 11"), items);
        }

        File zip = createZip("");
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // Only the first half of a valid zip is kept, and listing it must fail with IOException.
        File damaged = write("damaged.zip", Arrays.copyOf(bytes, bytes.length / 2));
        assertThrows(IOException.class,
                () -> new Archive().listArchive(damaged.getPath(), new ArchiveItemsList()));
    }

    @Test
    public void notAnArchiveOrAnEntryOutsideTheFolderFails() throws Exception {
        File text = write("text.zip", "not an archive".getBytes(StandardCharsets.UTF_8));
        // Bytes that are no archive, despite the .zip name, must give a nonzero result.
        assertNotEquals(0, extract(text, "text", new Answers(null)));

        File evil = temp.newFile("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(evil))) {
            // The ../ entry would land in evil/, beside the output folder evil/out; the ok/ entry
            // comes after it.
            for (String name : new String[] {"../evil.txt", "ok/a.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(A);
            }
        }
        // The result is nonzero because of the escaping entry, yet ok/a.txt is still expected, so
        // one bad entry does not stop the rest.
        assertNotEquals(0, extract(evil, "evil/out", new Answers(null)));
        assertFalse(new File(temp.getRoot(), "evil/evil.txt").exists());
        assertTrue(new File(temp.getRoot(), "evil/out/ok/a.txt").exists());
    }

    /** a.txt and dir/sub/c.txt, as every test archive holds them. */
    private static void assertExtracted(File folder) throws IOException {
        assertArrayEquals(A, Files.readAllBytes(new File(folder, "a.txt").toPath()));
        assertArrayEquals(C, Files.readAllBytes(new File(folder, "dir/sub/c.txt").toPath()));
    }

    /**
     * Outputs always go under the temporary root; the result is extractArchive's code, and 0 means
     * success in these tests.
     */
    private int extract(File archive, String out, Answers answers) {
        return new Archive().extractArchive(
                archive.getPath(), new File(temp.getRoot(), out).getPath(), answers.callback());
    }

    /** A zip of a.txt and the folder dir, made the way the compress screen makes it. */
    private File createZip(String password) throws IOException {
        // Each call gets a new folder, so several createZip calls in one test do not share
        // sources.
        File sources = temp.newFolder();
        Files.write(new File(sources, "a.txt").toPath(), A);
        File dir = new File(sources, "dir/sub");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "c.txt").toPath(), C);
        // Absolute source paths go in, and the entries must come out relative, as a.txt and
        // dir/sub/c.txt, for assertExtracted to find them.
        return Screens.zip(new File(temp.getRoot(), "t" + password + ".zip"), password,
                sources + "/a.txt", sources + "/dir");
    }

    /** A 7z or tar of the two test files, made with the binding's own writers. */
    private File create(ArchiveFormat format, String name) throws IOException {
        // LinkedHashMap keeps insertion order, so index i in the callback matches the i-th path
        // given to the writer.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("a.txt", A);
        entries.put("dir/sub/c.txt", C);
        return writeArchive(format, name, entries);
    }

    /** file as the one unnamed stream of a gzip or bzip2 file. */
    private File compress(ArchiveFormat format, File file, String name) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        // The null key marks the single unnamed stream, and EntriesCallback sets no path,
        // directory flag or time for it.
        entries.put(null, Files.readAllBytes(file.toPath()));
        return writeArchive(format, name, entries);
    }

    private File writeArchive(ArchiveFormat format, String name, Map<String, byte[]> entries)
            throws IOException {
        // Archive loads the native library on first use, naming the platform, which the binding's
        // own writers below would not.
        File empty = write("empty", new byte[0]);
        assertThrows(IOException.class,
                () -> new Archive().listArchive(empty.getPath(), new ArchiveItemsList()));
        File file = new File(temp.getRoot(), name);
        // The keys are copied into a list so getItemInformation and getStream can look entries up
        // by index.
        List<String> paths = new ArrayList<>(entries.keySet());
        // try-with-resources closes the writer and then the file before the file is returned for
        // reading.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw");
                IOutCreateArchive<IOutItemAllFormats> out = SevenZip.openOutArchive(format)) {
            // The entry count tells the writer how many indices, 0 to size - 1, to request from
            // the callback.
            out.createArchive(new RandomAccessFileOutStream(raf), entries.size(),
                    new EntriesCallback(paths, entries));
        }
        return file;
    }

    /**
     * Feeds the binding's writer from the map: item i takes its path from the i-th key, when that
     * key is named, and its size and bytes from the same entry. Progress and result reports are
     * ignored.
     */
    private static class EntriesCallback implements IOutCreateCallback<IOutItemAllFormats> {
        private final List<String> paths;
        private final Map<String, byte[]> entries;

        EntriesCallback(List<String> paths, Map<String, byte[]> entries) {
            this.paths = paths;
            this.entries = entries;
        }

        @Override
        public IOutItemAllFormats getItemInformation(
                int index, OutItemFactory<IOutItemAllFormats> outItemFactory) {
            IOutItemAllFormats item = outItemFactory.createOutItem();
            // The size is set before the null check because the unnamed gzip or bzip2 stream needs
            // it too.
            item.setDataSize((long) entries.get(paths.get(index)).length);
            if (paths.get(index) != null) {
                item.setPropertyPath(paths.get(index));
                item.setPropertyIsDir(false);
                // The current time makes the listing test's positive-date check hold for tar
                // entries.
                item.setPropertyLastModificationTime(new Date());
            }
            return item;
        }

        @Override
        public ISequentialInStream getStream(int index) {
            // Each request gets a new stream over the entry's bytes.
            return new ByteArrayStream(entries.get(paths.get(index)), false);
        }

        @Override
        public void setOperationResult(boolean operationResultOk) {
        }

        @Override
        public void setTotal(long total) {
        }

        @Override
        public void setCompleted(long complete) {
        }
    }

    /**
     * A RAR 5 file storing the two test files uncompressed, with no folder entries, made by hand:
     * no tool here writes RAR.
     */
    private File rar5(String name) throws IOException {
        return write(name, Base64.getDecoder().decode(
                "UmFyIRoHAQDFGjMyAwEAAJWzsxYXAgIFBgWkAwDxU2WGphA2AAEFYS50eHRoZWxsb5cwPV0f"
                + "AgILBgukAwDxU2WSpGHCAAENZGlyL3N1Yi9jLnR4dGRlZXAgaW5zaWRlGbI6NQMFAAA="));
    }

    /** file cut in two volumes, name.001 and name.002; returns the first. */
    private File split(File file, String name) throws IOException {
        // The split is at bytes.length / 2: for a 1001-byte zip, .001 gets bytes 0 to 499 and .002
        // gets bytes 500 to 1000.
        byte[] bytes = Files.readAllBytes(file.toPath());
        write(name + ".002", Arrays.copyOfRange(bytes, bytes.length / 2, bytes.length));
        return write(name + ".001", Arrays.copyOf(bytes, bytes.length / 2));
    }

    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(temp.getRoot(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The extract screen's callback, answering each password prompt from a list. */
    private static class Answers {
        /**
         * The password reported to Archive as already known, or null when there is none.
         */
        private final String known;
        /**
         * Answers to successive prompts, in order; once the queue is empty, poll returns null, as
         * a cancelled dialog does.
         */
        private final Deque<String> answers = new ArrayDeque<>();
        /**
         * Counts the password prompts; tests read it after extraction.
         */
        int asked;

        Answers(String known, String... answers) {
            this.known = known;
            this.answers.addAll(Arrays.asList(answers));
        }

        ExtractCallback callback() {
            return (ExtractCallback) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[] {ExtractCallback.class},
                    (proxy, method, args) -> {
                        // Dispatch is by method name, so only these three ExtractCallback methods
                        // have behaviour.
                        switch (method.getName()) {
                            case "guiIsPasswordSet":
                                return known != null;
                            case "guiGetPassword":
                                return known;
                            case "cryptoGetTextPassword":
                                asked++;
                                return answers.poll();
                            default:
                                // Methods returning long or boolean get 0 or false, because a
                                // proxy that returns null for a primitive return type throws; all
                                // other methods get null.
                                return method.getReturnType() == long.class ? 0L
                                        : method.getReturnType() == boolean.class ? false : null;
                        }
                    });
        }
    }
}

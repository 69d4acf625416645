package com.beltara.archive;

import net.sf.sevenzipjbinding.ArchiveFormat;
import net.sf.sevenzipjbinding.ExtractAskMode;
import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IArchiveExtractCallback;
import net.sf.sevenzipjbinding.IArchiveOpenCallback;
import net.sf.sevenzipjbinding.IArchiveOpenVolumeCallback;
import net.sf.sevenzipjbinding.ICryptoGetTextPassword;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.IInStream;
import net.sf.sevenzipjbinding.IOutCreateArchiveZip;
import net.sf.sevenzipjbinding.IOutCreateCallback;
import net.sf.sevenzipjbinding.IOutItemZip;
import net.sf.sevenzipjbinding.ISequentialInStream;
import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;
import net.sf.sevenzipjbinding.SevenZipNativeInitializationException;
import net.sf.sevenzipjbinding.impl.OutItemFactory;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The archive engine: 7-Zip through 7-Zip-JBinding. Writes zip files and reads every format that
 * 7-Zip reads. Each call stands alone, and runs on the caller's (worker) thread.
 */
public class Archive {
    private static final int RESULT_OK = 0;
    private static final int RESULT_ERROR = 1;

    /** Guarded by Archive.class. A second init of the library in one process crashes it. */
    private static boolean sevenZipReady;

    /**
     * Makes a zip at archivePath from the first fileCount paths, each file or folder at the root
     * under its own name, folders with all they hold. A non-empty password encrypts the entries
     * (ZipCrypto, the only zip encryption the binding writes; it takes ASCII passwords only). The
     * binding's zip writer takes the level and nothing else, and Deflate is its method, so the
     * other 7-Zip options are accepted and not used. Returns 0 on success, non-zero otherwise.
     *
     * <p>The callback hears startArchive, scanProgress for each source, setNumFiles, setTotal,
     * setCompleted and checkBreak, getStream and setOperationResult for each file, setRatioInfo at
     * the end, and addErrorMessage on failure. A non-zero answer stops the work.
     */
    public int createArchive(
            String archivePath,
            String[] filePaths,
            int fileCount,
            int level,
            int dictionarySize,
            int wordSize,
            boolean solid,
            boolean solidByExtension,
            long solidBlockSize,
            String method,
            String encryptionMethod,
            long optionFlags,
            boolean encryptHeaders,
            boolean sfx,
            String password,
            boolean multiThread,
            UpdateCallback callback) {
        RandomAccessFile out = null;
        try {
            initSevenZip();
            answer(callback.startArchive(archivePath, false));
            List<File> files = new ArrayList<>();
            List<String> names = new ArrayList<>();
            long totalSize = 0;
            for (int i = 0; i < fileCount; i++) {
                File source = new File(filePaths[i]);
                if (!source.exists()) {
                    throw new IOException(source + " does not exist");
                }
                int before = files.size();
                long size = collect(source, source.getName(), files, names);
                totalSize += size;
                answer(callback.scanProgress(files.size() - before, size, source.getPath()));
            }
            answer(callback.setNumFiles(files.size()));

            out = new RandomAccessFile(archivePath, "rw");
            out.setLength(0);
            IOutCreateArchiveZip zip = SevenZip.openOutArchiveZip();
            try {
                zip.setLevel(level);
                // The binding encrypts exactly when the create callback can give a password.
                CreateCallback createCallback =
                        password == null || password.isEmpty()
                                ? new CreateCallback(files, names, callback)
                                : new EncryptingCreateCallback(files, names, callback, password);
                zip.createArchive(new RandomAccessFileOutStream(out), files.size(), createCallback);
            } finally {
                zip.close();
            }
            answer(callback.setRatioInfo(totalSize, out.length()));
            return RESULT_OK;
        } catch (Exception e) {
            callback.addErrorMessage(String.valueOf(e.getMessage()));
            return RESULT_ERROR;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Extracts every entry of the archive into outputDirPath, which is created when missing. A
     * .tar inside a single-file compressor (.tar.gz, .tgz, .tar.bz2, .tar.xz ...) and the archive
     * inside a split one (.001) are extracted in turn. Returns 0 only when every entry came out.
     */
    public int extractArchive(String archivePath, String outputDirPath, ExtractCallback callback) {
        Extraction extraction = new Extraction(archivePath, callback);
        int result;
        try {
            initSevenZip();
            File outDir = new File(outputDirPath);
            if (!outDir.isDirectory() && !outDir.mkdirs()) {
                throw new IOException("Can't create " + outDir);
            }
            boolean ok =
                    extraction.extract(new File(archivePath), outDir.getCanonicalFile());
            result = ok ? RESULT_OK : RESULT_ERROR;
        } catch (Exception e) {
            callback.messageError(String.valueOf(e.getMessage()));
            result = RESULT_ERROR;
        }
        callback.extractResult(result);
        return result;
    }

    /**
     * Fills list with the archive's entries, and with a folder item for each folder that entry
     * paths imply but the archive does not hold. Nothing can ask for a password here, so an
     * archive with encrypted names can't be listed. Throws when the file can't be read as an
     * archive, or is damaged.
     */
    public void listArchive(String archivePath, ArchiveItemsList list) throws IOException {
        initSevenZip();
        File archiveFile = new File(archivePath);
        Map<String, ArchiveItemsList.ArchiveItem> items = new LinkedHashMap<>();
        OpenCallback opener = new OpenCallback(archiveFile, null);
        try {
            IInArchive inArchive = opener.open(null);
            try {
                listItems(inArchive, archiveFile.getName(), archiveFile.lastModified(), items);
            } finally {
                inArchive.close();
            }
        } finally {
            opener.close();
        }
        for (ArchiveItemsList.ArchiveItem item : items.values()) {
            list.add(item);
        }
    }

    /** archiveName names unnamed entries; archiveTime dates entries that have no time. */
    private static void listItems(
            IInArchive inArchive,
            String archiveName,
            long archiveTime,
            Map<String, ArchiveItemsList.ArchiveItem> items)
            throws IOException {
        int errorFlags = errorFlags(inArchive);
        if (errorFlags != 0) {
            throw new IOException(archiveName + " is damaged (" + errorFlags + ")");
        }
        String name = itemPath(inArchive, 0, archiveName);
        if (holdsArchive(inArchive, name)) {
            // The archive inside is listed from a temporary copy, as it is extracted later on.
            File temp = File.createTempFile("archive", ".tmp");
            try {
                ExtractOperationResult result;
                try (OutputStream out = new FileOutputStream(temp)) {
                    result = inArchive.extractSlow(0, writeTo(out));
                }
                if (result != ExtractOperationResult.OK) {
                    throw new IOException(archiveName + ": " + result);
                }
                OpenCallback opener = new OpenCallback(temp, null);
                try {
                    IInArchive inner = opener.tryOpen(innerFormat(inArchive));
                    if (inner != null) {
                        try {
                            listItems(inner, lastSegment(name), archiveTime, items);
                        } finally {
                            inner.close();
                        }
                        return;
                    }
                } finally {
                    opener.close();
                }
            } finally {
                temp.delete();
            }
        }
        for (int i = 0; i < inArchive.getNumberOfItems(); i++) {
            String path = itemPath(inArchive, i, archiveName);
            long time = itemTime(inArchive, i, archiveTime);
            // Every parent folder gets an item, so the preview can make all of them first.
            for (int slash = path.indexOf('/'); slash > 0; slash = path.indexOf('/', slash + 1)) {
                String parent = path.substring(0, slash);
                if (!items.containsKey(parent)) {
                    items.put(parent, new ArchiveItemsList.ArchiveItem(parent, true, 0, time));
                }
            }
            Long size = (Long) inArchive.getProperty(i, PropID.SIZE);
            items.put(
                    path,
                    new ArchiveItemsList.ArchiveItem(
                            path, isFolder(inArchive, i), size == null ? 0 : size, time));
        }
    }

    /**
     * The extraction of one archive, with its password: the one the caller already knows first,
     * else the user's, asked at most once.
     */
    private static class Extraction {
        private final String archivePath;
        private final ExtractCallback callback;
        private String password;
        private boolean passwordFromCaller;
        private boolean passwordAsked;
        private boolean cancelled;

        Extraction(String archivePath, ExtractCallback callback) {
            this.archivePath = archivePath;
            this.callback = callback;
        }

        String password() throws SevenZipException {
            if (password == null && !passwordFromCaller && !passwordAsked) {
                passwordFromCaller = callback.guiIsPasswordSet();
                password = passwordFromCaller ? callback.guiGetPassword() : null;
            }
            if (password == null && !passwordAsked) {
                passwordAsked = true;
                // Blocks until the user answers; null means they cancelled.
                password = callback.cryptoGetTextPassword(archivePath);
                cancelled = password == null;
            }
            if (password == null) {
                throw new SevenZipException("No password for " + archivePath);
            }
            return password;
        }

        /** Drops a failed password of the caller's, so that password() asks the user. */
        boolean dropCallersPassword() {
            if (!passwordFromCaller || passwordAsked) {
                return false;
            }
            password = null;
            return true;
        }

        /** Extracts archiveFile, in any format 7-Zip recognises, into outDir. */
        boolean extract(File archiveFile, File outDir) throws IOException {
            callback.beforeOpen(archiveFile.getPath());
            OpenCallback opener = new OpenCallback(archiveFile, this);
            IInArchive inArchive;
            try {
                try {
                    inArchive = opener.open(null);
                } catch (SevenZipException e) {
                    // Encrypted names: a known password that does not open them is not the one.
                    if (!opener.passwordUsed || !dropCallersPassword()) {
                        throw e;
                    }
                    opener.close();
                    opener = new OpenCallback(archiveFile, this);
                    inArchive = opener.open(null);
                }
            } catch (IOException e) {
                callback.openResult(archiveFile.getPath(), RESULT_ERROR, opener.passwordUsed);
                opener.close();
                throw e;
            }
            callback.openResult(archiveFile.getPath(), RESULT_OK, opener.passwordUsed);
            try {
                return extractItems(inArchive, archiveFile.getName(), outDir);
            } finally {
                inArchive.close();
                opener.close();
            }
        }

        /** archiveName names unnamed entries. */
        private boolean extractItems(IInArchive inArchive, String archiveName, File outDir)
                throws IOException {
            int count = inArchive.getNumberOfItems();
            if (count == 0) {
                answer(callback.thereAreNoFiles());
            }
            answer(callback.setNumFiles(count));
            // A damaged archive may still show some entries, but not all of them.
            boolean intact = errorFlags(inArchive) == 0;
            if (holdsArchive(inArchive, itemPath(inArchive, 0, archiveName))) {
                return extractInner(inArchive, archiveName, outDir) && intact;
            }
            boolean encrypted = false;
            for (int i = 0; i < count; i++) {
                encrypted |= Boolean.TRUE.equals(inArchive.getProperty(i, PropID.ENCRYPTED));
            }
            if (encrypted) {
                // Asked here, on the caller's thread, before 7-Zip needs it.
                password();
            }
            int[] indices = new int[count];
            for (int i = 0; i < count; i++) {
                indices[i] = i;
            }
            int[] failed = extractIndices(inArchive, indices, archiveName, outDir, null);
            if (failed.length > 0 && encrypted && dropCallersPassword()) {
                password();
                failed = extractIndices(inArchive, failed, archiveName, outDir, null);
            }
            return failed.length == 0 && intact;
        }

        /**
         * The single stream of a compressor or split archive goes to a temporary file first: the
         * archive in it is extracted from there, and anything else takes the stream's own name.
         */
        private boolean extractInner(IInArchive inArchive, String archiveName, File outDir)
                throws IOException {
            String path = itemPath(inArchive, 0, archiveName);
            File temp = File.createTempFile("archive", ".tmp", outDir);
            OpenCallback opener = new OpenCallback(temp, this);
            try {
                int[] failed = extractIndices(inArchive, new int[] {0}, archiveName, outDir, temp);
                if (failed.length > 0) {
                    return false;
                }
                IInArchive inner = opener.tryOpen(innerFormat(inArchive));
                if (inner == null) {
                    opener.close();
                    // Not an archive after all (or its password was refused): kept as it is.
                    return !cancelled && moveTo(temp, path, inArchive, outDir);
                }
                try {
                    return extractItems(inner, lastSegment(path), outDir);
                } finally {
                    inner.close();
                }
            } finally {
                opener.close();
                temp.delete();
            }
        }

        private boolean moveTo(File temp, String path, IInArchive inArchive, File outDir)
                throws IOException {
            File target = new File(outDir, path);
            if (!isInside(outDir, target)) {
                callback.messageError(path + ": outside the output folder");
                return false;
            }
            if (target.exists()) {
                long answer =
                        callback.askOverwrite(
                                path, temp.length(), itemTime(inArchive, 0, 0),
                                target.getPath(), target.length(), target.lastModified(), 0);
                if (answer != 0 && answer != 1) {
                    return true;
                }
                target.delete();
            }
            target.getParentFile().mkdirs();
            return temp.renameTo(target);
        }

        /**
         * Extracts the given entries into outDir, or the only one into singleTarget when that is
         * set. Returns the indices of the entries that did not come out.
         */
        private int[] extractIndices(
                IInArchive inArchive,
                int[] indices,
                String archiveName,
                File outDir,
                File singleTarget)
                throws SevenZipException {
            ItemsCallback itemsCallback =
                    new ItemsCallback(inArchive, archiveName, outDir, singleTarget);
            try {
                inArchive.extract(indices, false, itemsCallback);
            } finally {
                itemsCallback.closeOutput();
            }
            // An entry counts once it is written. 7-Zip gives no result at all for some failures,
            // and offers entries it can't decode in TEST mode, where nothing is written.
            int[] failed = new int[indices.length];
            int count = 0;
            for (int index : indices) {
                if (!itemsCallback.done.contains(index)) {
                    failed[count++] = index;
                }
            }
            return Arrays.copyOf(failed, count);
        }

        /** Writes each entry 7-Zip hands over, and notes each one that came out. */
        private class ItemsCallback implements IArchiveExtractCallback, ICryptoGetTextPassword {
            private final IInArchive inArchive;
            private final String archiveName;
            private final File outDir;
            private final File singleTarget;
            private final Set<Integer> done = new HashSet<>();
            private int index;
            private String path;
            private boolean isDir;
            private long size;
            private File target;
            /** The open file of the entry being written, else null. */
            private OutputStream output;

            ItemsCallback(
                    IInArchive inArchive, String archiveName, File outDir, File singleTarget) {
                this.inArchive = inArchive;
                this.archiveName = archiveName;
                this.outDir = outDir;
                this.singleTarget = singleTarget;
            }

            @Override
            public ISequentialOutStream getStream(int index, ExtractAskMode extractAskMode)
                    throws SevenZipException {
                this.index = index;
                path = itemPath(inArchive, index, archiveName);
                isDir = isFolder(inArchive, index);
                Long itemSize = (Long) inArchive.getProperty(index, PropID.SIZE);
                size = itemSize == null ? 0 : itemSize;
                if (extractAskMode != ExtractAskMode.EXTRACT) {
                    return null;
                }
                target = singleTarget != null ? singleTarget : new File(outDir, path);
                if (!isInside(outDir, target)) {
                    // Entries such as "../x" would land outside the output folder: never written.
                    callback.messageError(path + ": outside the output folder");
                    return null;
                }
                answer(callback.setCurrentFilePath(target.getPath(), size));
                if (isDir) {
                    if (target.isDirectory() || target.mkdirs()) {
                        done.add(index);
                    }
                    return null;
                }
                if (target.exists() && singleTarget == null) {
                    long answer =
                            callback.askOverwrite(
                                    path, size, itemTime(inArchive, index, 0),
                                    target.getPath(), target.length(), target.lastModified(), 0);
                    // 0 and 1 are yes and yes-to-all; any other answer keeps the file as it is.
                    if (answer != 0 && answer != 1) {
                        done.add(index);
                        return null;
                    }
                }
                File parent = target.getParentFile();
                try {
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Can't create " + parent);
                    }
                    output = new BufferedOutputStream(new FileOutputStream(target));
                } catch (IOException e) {
                    callback.messageError(e.getMessage());
                    return null;
                }
                return writeTo(output);
            }

            @Override
            public void prepareOperation(ExtractAskMode extractAskMode) throws SevenZipException {
                answer(callback.prepareOperation(path, isDir, extractAskMode.ordinal(), size));
            }

            @Override
            public void setOperationResult(ExtractOperationResult result)
                    throws SevenZipException {
                boolean written = output != null && closeOutput();
                if (result != ExtractOperationResult.OK) {
                    // A wrong zip password ends in WRONG_PASSWORD, a wrong 7z one in DATAERROR.
                    callback.messageError(path + ": " + result);
                    if (written) {
                        target.delete();
                    }
                } else if (written) {
                    target.setLastModified(itemTime(inArchive, index, target.lastModified()));
                    done.add(index);
                }
                boolean encrypted =
                        Boolean.TRUE.equals(inArchive.getProperty(index, PropID.ENCRYPTED));
                answer(callback.setOperationResult(result.ordinal(), encrypted ? 1 : 0, isDir));
            }

            /** Closes the current entry's file; false when its last bytes could not be written. */
            boolean closeOutput() {
                if (output == null) {
                    return true;
                }
                try {
                    output.close();
                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    output = null;
                }
            }

            @Override
            public void setTotal(long total) throws SevenZipException {
                answer(callback.setTotal(total));
            }

            @Override
            public void setCompleted(long complete) throws SevenZipException {
                answer(callback.setCompleted(complete));
            }

            @Override
            public String cryptoGetTextPassword() throws SevenZipException {
                return password();
            }
        }
    }

    /**
     * Opens an archive and, when 7-Zip asks for them, the other volumes of a split or multi-volume
     * one beside it. Closing it closes them all.
     */
    private static class OpenCallback
            implements IArchiveOpenCallback, IArchiveOpenVolumeCallback, ICryptoGetTextPassword,
                    Closeable {
        private final File file;
        /** Null while listing, where no password can be asked. */
        private final Extraction extraction;
        private final List<RandomAccessFile> volumes = new ArrayList<>();
        boolean passwordUsed;

        OpenCallback(File file, Extraction extraction) {
            this.file = file.getAbsoluteFile();
            this.extraction = extraction;
        }

        /** Opens the file as format, or as any format 7-Zip recognises when format is null. */
        IInArchive open(ArchiveFormat format) throws IOException {
            RandomAccessFile first = new RandomAccessFile(file, "r");
            volumes.add(first);
            byte[] magic = new byte[LzipInStream.LZIP_HEADER_SIZE];
            if (format == null
                    && first.read(magic) == magic.length
                    && new String(magic, 0, 4, StandardCharsets.ISO_8859_1).equals("LZIP")) {
                return SevenZip.openInArchive(
                        ArchiveFormat.LZMA, new LzipInStream(first, magic[5] & 0xff), this);
            }
            first.seek(0);
            return SevenZip.openInArchive(format, new RandomAccessFileInStream(first), this);
        }

        /** Like open, but null when the file is not such an archive. */
        IInArchive tryOpen(ArchiveFormat format) throws IOException {
            try {
                return open(format);
            } catch (SevenZipException e) {
                return null;
            }
        }

        @Override
        public void setTotal(Long files, Long bytes) throws SevenZipException {
            if (extraction != null) {
                answer(extraction.callback.open_SetTotal(orZero(files), orZero(bytes)));
            }
        }

        @Override
        public void setCompleted(Long files, Long bytes) throws SevenZipException {
            if (extraction != null) {
                answer(extraction.callback.open_SetCompleted(orZero(files), orZero(bytes)));
                answer(extraction.callback.open_CheckBreak());
            }
        }

        @Override
        public Object getProperty(PropID propID) {
            // 7-Zip derives the names of further volumes from the first one's.
            return propID == PropID.NAME ? file.getName() : null;
        }

        @Override
        public IInStream getStream(String filename) throws SevenZipException {
            File volume = new File(file.getParentFile(), new File(filename).getName());
            if (!volume.isFile()) {
                return null;
            }
            try {
                RandomAccessFile raf = new RandomAccessFile(volume, "r");
                volumes.add(raf);
                return new RandomAccessFileInStream(raf);
            } catch (IOException e) {
                throw new SevenZipException(e);
            }
        }

        @Override
        public String cryptoGetTextPassword() throws SevenZipException {
            if (extraction == null) {
                throw new SevenZipException(file + " has encrypted names");
            }
            passwordUsed = true;
            return extraction.password();
        }

        @Override
        public void close() {
            for (RandomAccessFile volume : volumes) {
                closeQuietly(volume);
            }
            volumes.clear();
        }
    }

    /**
     * An lzip file (.lz, .tlz) read as the .lzma file that 7-Zip knows, since this 7-Zip has no
     * lzip reader: both hold the same LZMA stream (lc 3, lp 0, pb 2, ended by its end marker),
     * under another header. Only a file's first member is read; in a file of several, 7-Zip finds
     * data after the end, and the extraction fails.
     */
    private static class LzipInStream implements IInStream {
        private static final int LZIP_HEADER_SIZE = 6;
        private static final int LZIP_TRAILER_SIZE = 20;
        private final RandomAccessFile file;
        /** The .lzma header: properties, dictionary size, and an unknown (all ones) size. */
        private final byte[] header = new byte[13];
        private final long length;
        private long position;

        LzipInStream(RandomAccessFile file, int codedDictionarySize) throws IOException {
            this.file = file;
            // lzip's size is a power of two less up to 7/16 of it. 7-Zip takes only 2^n and 3*2^n,
            // and decodes as well with the power of two itself.
            long dictionarySize = 1L << (codedDictionarySize & 0x1f);
            header[0] = (2 * 5 + 0) * 9 + 3;
            for (int i = 0; i < 4; i++) {
                header[1 + i] = (byte) (dictionarySize >>> (8 * i));
            }
            Arrays.fill(header, 5, header.length, (byte) 0xff);
            length = header.length + file.length() - LZIP_HEADER_SIZE - LZIP_TRAILER_SIZE;
        }

        @Override
        public long seek(long offset, int seekOrigin) {
            if (seekOrigin == SEEK_SET) {
                position = offset;
            } else if (seekOrigin == SEEK_CUR) {
                position += offset;
            } else {
                position = length + offset;
            }
            return position;
        }

        @Override
        public int read(byte[] data) throws SevenZipException {
            if (position >= length || data.length == 0) {
                return 0;
            }
            int count;
            if (position < header.length) {
                count = Math.min(data.length, header.length - (int) position);
                System.arraycopy(header, (int) position, data, 0, count);
            } else {
                try {
                    file.seek(position - header.length + LZIP_HEADER_SIZE);
                    count = file.read(data, 0, (int) Math.min(data.length, length - position));
                } catch (IOException e) {
                    throw new SevenZipException(e);
                }
                if (count < 0) {
                    return 0;
                }
            }
            position += count;
            return count;
        }

        @Override
        public void close() {
            // The file is one of OpenCallback's volumes, which closes it.
        }
    }

    /** Gives the sources of createArchive to 7-Zip, one entry at a time. */
    private static class CreateCallback implements IOutCreateCallback<IOutItemZip> {
        private final List<File> files;
        private final List<String> names;
        private final UpdateCallback callback;

        CreateCallback(List<File> files, List<String> names, UpdateCallback callback) {
            this.files = files;
            this.names = names;
            this.callback = callback;
        }

        @Override
        public IOutItemZip getItemInformation(
                int index, OutItemFactory<IOutItemZip> outItemFactory) {
            File file = files.get(index);
            IOutItemZip item = outItemFactory.createOutItem();
            item.setPropertyPath(names.get(index));
            item.setPropertyIsDir(file.isDirectory());
            if (!file.isDirectory()) {
                item.setDataSize(file.length());
            }
            item.setPropertyLastModificationTime(new Date(file.lastModified()));
            return item;
        }

        @Override
        public ISequentialInStream getStream(int index) throws SevenZipException {
            File file = files.get(index);
            answer(callback.getStream(names.get(index), file.isDirectory()));
            answer(callback.checkBreak());
            if (file.isDirectory()) {
                return null;
            }
            // A seekable stream: with a plain sequential one the zip writer fails (E_NOTIMPL).
            // The binding closes it once 7-Zip is done with it, which may be after
            // setOperationResult.
            try {
                return new RandomAccessFileInStream(new RandomAccessFile(file, "r"));
            } catch (IOException e) {
                throw new SevenZipException(e);
            }
        }

        @Override
        public void setOperationResult(boolean operationResultOk) throws SevenZipException {
            // 7-Zip's result code: 0 is OK.
            answer(callback.setOperationResult(operationResultOk ? 0 : 1));
        }

        @Override
        public void setTotal(long total) throws SevenZipException {
            answer(callback.setTotal(total));
        }

        @Override
        public void setCompleted(long complete) throws SevenZipException {
            answer(callback.setCompleted(complete));
            answer(callback.checkBreak());
        }
    }

    private static class EncryptingCreateCallback extends CreateCallback
            implements ICryptoGetTextPassword {
        private final String password;

        EncryptingCreateCallback(
                List<File> files, List<String> names, UpdateCallback callback, String password) {
            super(files, names, callback);
            this.password = password;
        }

        @Override
        public String cryptoGetTextPassword() {
            return password;
        }
    }

    /**
     * Loads the native library once per class loader. The platform is named, because with both
     * native jars on the class path the library's own guess reads the first jar's list only. Each
     * init gets a folder of its own, because the library rewrites its .so there, and rewriting one
     * that a process has loaded crashes that process.
     */
    private static synchronized void initSevenZip() throws IOException {
        if (sevenZipReady || SevenZip.isInitializedSuccessfully()) {
            sevenZipReady = true;
            return;
        }
        String arch = System.getProperty("os.arch", "");
        String platform;
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            platform = "Linux-amd64";
        } else if (arch.equals("aarch64") || arch.equals("arm64")) {
            platform = "Linux-arm64";
        } else {
            throw new IOException("No 7-Zip library for " + arch);
        }
        File tmpDir = File.createTempFile("sevenzipjbinding", "");
        if (!tmpDir.delete() || !tmpDir.mkdir()) {
            throw new IOException("Can't create " + tmpDir);
        }
        tmpDir.deleteOnExit();
        try {
            SevenZip.initSevenZipFromPlatformJAR(platform, tmpDir);
        } catch (SevenZipNativeInitializationException e) {
            throw new IOException(e);
        }
        // Deleted at exit in the reverse order of these calls: files, then their folders.
        for (File artifact : SevenZip.getTemporaryArtifacts()) {
            artifact.getParentFile().deleteOnExit();
            artifact.deleteOnExit();
        }
        sevenZipReady = true;
    }

    /** Callers answer 0 to go on; anything else stops the operation. */
    private static void answer(long code) throws SevenZipException {
        if (code != 0) {
            throw new SevenZipException("Stopped by the callback (" + code + ")");
        }
    }

    /** 7-Zip's archive error flags: 0 when it found the archive whole. */
    private static int errorFlags(IInArchive inArchive) throws SevenZipException {
        Integer errorFlags = (Integer) inArchive.getArchiveProperty(PropID.ERROR_FLAGS);
        return errorFlags == null ? 0 : errorFlags;
    }

    /**
     * True for the one stream of a compressor (gz, bz2, xz, lz, Z ...) when it is a .tar, and for
     * the joined stream of a split archive.
     */
    private static boolean holdsArchive(IInArchive inArchive, String name)
            throws SevenZipException {
        if (inArchive.getNumberOfItems() != 1 || isFolder(inArchive, 0)) {
            return false;
        }
        ArchiveFormat format = inArchive.getArchiveFormat();
        if (format == ArchiveFormat.SPLIT) {
            return true;
        }
        // A null format is one the binding has no name for, xz among them.
        return (format == null || !format.supportMultipleFiles())
                && name.toLowerCase(Locale.ROOT).endsWith(".tar");
    }

    /** What holdsArchive's stream is opened as: any format for a split archive, else tar. */
    private static ArchiveFormat innerFormat(IInArchive inArchive) {
        return inArchive.getArchiveFormat() == ArchiveFormat.SPLIT ? null : ArchiveFormat.TAR;
    }

    /**
     * The entry's path relative to the archive root, without a leading or trailing '/'. An entry
     * without a name (the stream of a .gz made from a pipe) takes the archive's name less its
     * extension, and ".tgz" and the like become ".tar".
     */
    private static String itemPath(IInArchive inArchive, int index, String archiveName)
            throws SevenZipException {
        String path = inArchive.getNumberOfItems() > index
                ? inArchive.getStringProperty(index, PropID.PATH) : null;
        path = path == null ? "" : path.replaceAll("^/+|/+$", "");
        if (!path.isEmpty()) {
            return path;
        }
        int dot = archiveName.lastIndexOf('.');
        if (dot <= 0) {
            return archiveName;
        }
        String extension = archiveName.substring(dot + 1).toLowerCase(Locale.ROOT);
        List<String> tarExtensions = Arrays.asList("tgz", "taz", "tbz", "tbz2", "txz", "tlz");
        return archiveName.substring(0, dot) + (tarExtensions.contains(extension) ? ".tar" : "");
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean isFolder(IInArchive inArchive, int index) throws SevenZipException {
        return Boolean.TRUE.equals(inArchive.getProperty(index, PropID.IS_FOLDER));
    }

    private static long itemTime(IInArchive inArchive, int index, long fallback)
            throws SevenZipException {
        Date date = (Date) inArchive.getProperty(index, PropID.LAST_MODIFICATION_TIME);
        return date == null ? fallback : date.getTime();
    }

    /** Compares canonical paths, so ".." and symbolic links count where they really lead. */
    private static boolean isInside(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Files added under the given entry name, folders with everything in them. Returns the bytes
     * added.
     */
    private static long collect(File file, String name, List<File> files, List<String> names)
            throws IOException {
        files.add(file);
        names.add(name);
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] children = file.listFiles();
        if (children == null) {
            throw new IOException("Can't read " + file);
        }
        Arrays.sort(children);
        long size = 0;
        for (File child : children) {
            size += collect(child, name + "/" + child.getName(), files, names);
        }
        return size;
    }

    private static ISequentialOutStream writeTo(OutputStream out) {
        return data -> {
            try {
                out.write(data);
            } catch (IOException e) {
                throw new SevenZipException(e);
            }
            return data.length;
        };
    }

    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

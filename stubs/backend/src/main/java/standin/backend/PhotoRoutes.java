// Stand-in for the event organiser's back end (stubs/backend): uploaded photos.
package standin.backend;

import java.io.InputStream;

/**
 * Stand-in for the event organiser's back end: serves the photos the programs upload, at
 * /photos/<name>, so the photoUrl a profile carries can be loaded, and the pictures of the data
 * folder photos/ (event 25's dapBannerLink, dap-banner.png; its highlights', adverts' and upcoming
 * event's pictures: plain placeholders, each a coloured band with a word; its headerBackgroundLink,
 * header-dark-navy.png, a plain dark navy one, #001163).
 */
final class PhotoRoutes {
    private final Store store;

    PhotoRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("/photos/{name}", this::photo);
    }

    private Reply photo(Call call) throws Exception {
        byte[] photo;
        synchronized (store) {
            photo = store.photos.get(call.var("name"));
        }
        if (photo == null) {
            try (InputStream in = PhotoRoutes.class.getResourceAsStream("/standin/backend/photos/" + call.var("name"))) {
                photo = in == null ? null : in.readAllBytes();
            }
        }
        if (photo == null) {
            return Reply.text(404, "no such photo");
        }
        return Reply.bytes("png".equals(extension(photo)) ? "image/png" : "image/jpeg", photo);
    }

    /** "jpg" or "png" by the file's first bytes, or null for anything else. */
    static String extension(byte[] data) {
        if (data.length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8 && (data[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (data.length > 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png";
        }
        return null;
    }

    /** Keeps a photo under a new name and gives the URL it is served at (on the host the call came to). */
    static String store(Call call, String owner, String extension, byte[] data) {
        String name = owner + "-" + call.store.nextId() + "." + extension;
        synchronized (call.store) {
            call.store.photos.put(name, data);
        }
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + Backend.DEFAULT_PORT : host) + "/photos/" + name;
    }
}

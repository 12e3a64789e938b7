// Stand-in for the event shuttle's web site (stubs/backend): the shuttle timetable the older edition downloads.
package standin.backend;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the event shuttle's web site, from which the older edition's Smart Transport
 * downloads the shuttle routes for the stop BUS_1 (setting mwc.shuttle.routes.url, default
 * http://127.0.0.1:8480/uploads/shuttle-routes.pdf): /uploads/shuttle-routes.pdf, the one-page
 * PDF older/shuttle-routes.pdf.
 */
final class OlderShuttleRoutes {
    void register(Router router) {
        router.get("/uploads/shuttle-routes.pdf", call -> {
            try (InputStream in = OlderShuttleRoutes.class.getResourceAsStream("/standin/backend/older/shuttle-routes.pdf")) {
                if (in == null) {
                    throw new IOException("missing resource older/shuttle-routes.pdf");
                }
                return Reply.bytes("application/pdf", in.readAllBytes());
            }
        });
    }
}

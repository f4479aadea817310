/*
 * The stand-in backend's endpoints for the publish screens (see Backend).
 */
package backend;

final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(Backend b) {
    }
}

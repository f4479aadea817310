/*
 * The stand-in backend's endpoints for the service screens (see Backend).
 */
package backend;

final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(Backend b) {
    }
}

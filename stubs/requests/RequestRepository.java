// Stand-in for the ad-services manager that answers a request (the privacysandbox topics manager).
package requests;

public interface RequestRepository {

    Object getResponse(Request request);
}

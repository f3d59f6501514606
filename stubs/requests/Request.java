// Stand-in for an ad-services request value (the privacysandbox topics request); it carries nothing read here.
package requests;

public class Request {
}

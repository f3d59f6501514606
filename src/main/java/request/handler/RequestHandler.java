package request.handler;

import com.google.android.gms.internal.play_billing.w5_2;
import com.google.android.gms.internal.play_billing.z2_2;

import futures.ResponseFuture;
import kotlinx.coroutines.Dispatchers;
import requests.Request;
import requests.RequestRepository;

public final class RequestHandler {
   public final RequestRepository repository;

   public RequestHandler(RequestRepository repository) {
      this.repository = repository;
   }

   /**
    * Checks the request argument first, then wraps a ResponseTask built for this handler and
    * request, combined with Dispatchers.Default, in the returned ResponseFuture.
    */
   public ResponseFuture observe(Request request) {
      w5_2.j(request, "request");
      return z2_2.c(z2_2.a(Dispatchers.getDefault()), new ResponseTask(this, request, null));
   }
}

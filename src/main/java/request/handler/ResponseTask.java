/*
 * Stores a handler and a request so the repository lookup can run later as a Callable.
 */
package request.handler;

import java.util.concurrent.Callable;

import requests.Request;

/**
 * The task that RequestHandler.observe runs: asks the handler's repository for its answer to the
 * request. The third constructor argument is the continuation, always null here.
 */
final class ResponseTask implements Callable<Object> {
   public final RequestHandler handler;
   public final Request request;

   ResponseTask(RequestHandler handler, Request request, Object continuation) {
      // The third argument is not stored anywhere.
      this.handler = handler;
      this.request = request;
   }

   @Override
   public Object call() {
      // Returns whatever the repository's getResponse gives for the stored request.
      return handler.repository.getResponse(request);
   }
}

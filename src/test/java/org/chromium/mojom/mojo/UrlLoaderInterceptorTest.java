/*
 * Checks that a factory interface can hand out a second interface. The factory proxy sends an
 * InterfaceRequest, the factory implementation binds a shared interceptor to it, and calls on the
 * proxy attached to the request's other end then reach that interceptor. Each interceptor method
 * logs its name and answers through its callback. The test can therefore check both the call order
 * and what each response carries, including a null response.
 */
package org.chromium.mojom.mojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class UrlLoaderInterceptorTest {

    @Test
    public void factoryBindsAnInterceptorThatAnswersEachCall() {
        Core core = new Core();
        final List<String> calls = new ArrayList<>();
        // Each method copies its input into the matching field of a fresh response and leaves the
        // other field null; interceptFollowRedirect answers with null itself.
        final UrlLoaderInterceptor interceptor = new UrlLoaderInterceptor() {
            @Override
            public void interceptRequest(UrlRequest urlRequest, InterceptRequestResponse callback) {
                calls.add("interceptRequest");
                UrlLoaderInterceptorResponse answer = new UrlLoaderInterceptorResponse();
                answer.request = urlRequest;
                callback.call(answer);
            }

            @Override
            public void interceptResponse(UrlResponse urlResponse,
                    InterceptResponseResponse callback) {
                calls.add("interceptResponse");
                UrlLoaderInterceptorResponse answer = new UrlLoaderInterceptorResponse();
                answer.response = urlResponse;
                callback.call(answer);
            }

            @Override
            public void interceptFollowRedirect(InterceptFollowRedirectResponse callback) {
                calls.add("interceptFollowRedirect");
                callback.call(null);
            }
        };
        Pair<MessagePipeHandle, MessagePipeHandle> factoryPipe = core.createMessagePipe();
        UrlLoaderInterceptorFactory.MANAGER.bind(new UrlLoaderInterceptorFactory() {
            @Override
            public void create(InterfaceRequest<UrlLoaderInterceptor> request) {
                calls.add("create");
                // Binding here is what connects pipe.first, which arrived inside the request, to
                // this interceptor; without it the three calls on the proxy would never be
                // answered.
                UrlLoaderInterceptor.MANAGER.bind(interceptor, request);
            }
        }, factoryPipe.first);
        UrlLoaderInterceptorFactory.Proxy factory =
                UrlLoaderInterceptorFactory.MANAGER.attachProxy(factoryPipe.second);

        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        factory.create(new InterfaceRequest<UrlLoaderInterceptor>(pipe.first));
        // The proxy is attached, and its three calls are sent, before the factory has bound the
        // other end; they still arrive once runUntilIdle has handled the create call.
        UrlLoaderInterceptor.Proxy proxy = UrlLoaderInterceptor.MANAGER.attachProxy(pipe.second);
        final List<UrlLoaderInterceptorResponse> answers = new ArrayList<>();
        // answers::add is the callback for all three methods, so answers holds the responses in
        // call order: index 0 is from interceptRequest, 1 from interceptResponse and 2 from
        // interceptFollowRedirect.
        proxy.interceptRequest(new UrlRequest(), answers::add);
        proxy.interceptResponse(new UrlResponse(), answers::add);
        proxy.interceptFollowRedirect(answers::add);
        core.runUntilIdle();

        // "create" comes first, which shows the factory ran before any interceptor call was
        // handled.
        assertEquals(List.of("create", "interceptRequest", "interceptResponse",
                "interceptFollowRedirect"), calls);
        assertEquals(3, answers.size());
        assertNotNull(answers.get(0).request);
        assertNull(answers.get(0).response);
        assertNull(answers.get(1).request);
        assertNotNull(answers.get(1).response);
        // The redirect was answered with null, and that null reaches the caller unchanged.
        assertNull(answers.get(2));
    }
}

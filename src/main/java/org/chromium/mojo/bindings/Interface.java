package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

/**
 * Base of every generated interface, with the parts that its _Internal file builds on.
 */
public interface Interface {

    /** The caller's side of an interface: calls are encoded and sent on a pipe. */
    interface Proxy extends Interface {

        Handler getProxyHandler();

        /** What a proxy sends through: the core and the receiver of its messages. */
        final class Handler {
            private final Core mCore;
            private final MessageReceiverWithResponder mMessageReceiver;

            Handler(Core core, MessageReceiverWithResponder messageReceiver) {
                mCore = core;
                mMessageReceiver = messageReceiver;
            }

            public Core getCore() {
                return mCore;
            }

            public MessageReceiverWithResponder getMessageReceiver() {
                return mMessageReceiver;
            }

            /** Stops this proxy and gives up its pipe end, to be sent in a message. */
            MessagePipeHandle passHandle() {
                // Works only when the receiver is a Router, which is what attachProxy builds the
                // proxy with.
                return ((Router) mMessageReceiver).passHandle();
            }
        }
    }

    /**
     * Builds the Handler once, in the constructor; getProxyHandler always returns that same
     * Handler.
     */
    abstract class AbstractProxy implements Proxy {

        private final Handler mHandler;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mHandler = new Handler(core, messageReceiver);
        }

        @Override
        public Handler getProxyHandler() {
            return mHandler;
        }
    }

    /** The implementation's side: decodes messages and calls the implementation. */
    abstract class Stub<I extends Interface> implements MessageReceiverWithResponder {

        private final Core mCore;
        private final I mImpl;

        public Stub(Core core, I impl) {
            mCore = core;
            mImpl = impl;
        }

        protected Core getCore() {
            return mCore;
        }

        protected I getImpl() {
            return mImpl;
        }

        @Override
        public void close() {}
    }

    /** Builds the proxies and stubs of one interface, and joins them to pipes. */
    abstract class Manager<I extends Interface, P extends Proxy> {

        public abstract int getVersion();

        public abstract P buildProxy(Core core, MessageReceiverWithResponder messageReceiver);

        public abstract Stub<I> buildStub(Core core, I impl);

        public abstract I[] buildArray(int size);

        /** Delivers the messages that arrive on handle to impl, through a Stub. */
        public void bind(I impl, MessagePipeHandle handle) {
            // The Stub is built with the handle's core, and the Router starts delivering to it.
            new Router(handle).start(buildStub(handle.getCore(), impl));
        }

        public void bind(I impl, InterfaceRequest<I> request) {
            // Takes the handle out of the request and binds impl to it.
            bind(impl, request.passHandle());
        }

        /** Returns a proxy whose calls are sent on handle. */
        public P attachProxy(MessagePipeHandle handle) {
            // The router is created first, so the proxy can be built around it. It is started only
            // afterwards, with no stub to take incoming messages.
            Router router = new Router(handle);
            P proxy = buildProxy(handle.getCore(), router);
            router.start(null);
            return proxy;
        }
    }

    /** A Manager of an interface that is asked for by name. */
    abstract class NamedManager<I extends Interface, P extends Proxy> extends Manager<I, P> {

        public abstract String getName();
    }
}

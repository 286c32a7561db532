/*
 * Sends three requests through AbstractSessionValidFilter and logs which hook ran and whether the
 * chain was reached. A request with no session id runs onFirstLogin and continues. A requested id
 * with no session runs onTimeout and stops. An id with a session continues with no hook.
 */
package com.renletro.springext.filter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class AbstractSessionValidFilterTest {
  /**
   * Shared log of hook calls and chain outcomes, read in order by the single assertion.
   */
  private final List<String> calls = new ArrayList<String>();
  private final AbstractSessionValidFilter filter = new AbstractSessionValidFilter() {
    @Override
    protected void onFirstLogin(HttpServletRequest req, HttpServletResponse res) {
      calls.add("first");
    }

    @Override
    protected void onTimeout(HttpServletRequest req, HttpServletResponse res) {
      calls.add("timeout");
    }
  };

  private void run(MockHttpServletRequest request) throws Exception {
    MockFilterChain chain = new MockFilterChain();
    filter.doFilter(request, new MockHttpServletResponse(), chain);
    // MockFilterChain records the request only when the filter passes it on, so null means the
    // filter stopped it.
    calls.add(chain.getRequest() != null ? "chain" : "stop");
  }

  @Test
  public void handlesFirstVisitTimeoutAndLiveSession() throws Exception {
    run(new MockHttpServletRequest());
    MockHttpServletRequest expired = new MockHttpServletRequest();
    // A requested session id with no session attached looks like an expired session.
    expired.setRequestedSessionId("gone");
    run(expired);
    MockHttpServletRequest live = new MockHttpServletRequest();
    live.setRequestedSessionId("live");
    live.setSession(new MockHttpSession());
    run(live);
    assertEquals("[first, chain, timeout, stop, chain]", calls.toString());
  }
}

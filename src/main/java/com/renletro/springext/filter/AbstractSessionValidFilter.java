package com.renletro.springext.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Checks whether the requested session still exists.
 * Subclasses handle the first visit and the session timeout.
 */
public abstract class AbstractSessionValidFilter implements Filter {

  public void init(FilterConfig filterConfig) throws ServletException {
  }

  public void doFilter(ServletRequest req, ServletResponse res, FilterChain filterChain)
      throws IOException, ServletException {
    // Casts without a check, so the filter only works with HTTP requests.
    HttpServletRequest request = (HttpServletRequest)req;
    HttpServletResponse response = (HttpServletResponse)res;

    // No session id sent means a first visit. onFirstLogin runs, then the request continues down
    // the chain.
    if (request.getRequestedSessionId() == null) {//no session requested yet
      onFirstLogin(request, response);
    } else {//the requested session has expired
      // An id was sent but no session exists for it, so the session has timed out.
      // getSession(false) avoids creating a new one.
      if(request.getSession(false) == null){
        onTimeout(request, response);
        // Stops the chain, so onTimeout must write the response itself.
        return;
      }
    }

    filterChain.doFilter(req, res);
  }

  public void destroy() {
  }

  /**
   * Does nothing by default.
   */
  protected void onFirstLogin(HttpServletRequest req,HttpServletResponse res) throws IOException,ServletException {
  }

  /**
   * called when the requested session no longer exists; the request is not passed on
   */
  protected void onTimeout(HttpServletRequest req,HttpServletResponse res) throws IOException,ServletException {
  }
  
}

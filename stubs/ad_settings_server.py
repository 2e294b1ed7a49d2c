#!/usr/bin/env python3
"""Stand-in for the game's ad-settings server, which can't be had here.

Answers a GET at the path of Config.adSettingsUrl with the "enabled;interval" string given on the
command line, on this machine only.

    python3 stubs/ad_settings_server.py "1;60" [port]
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PATH = "/ad_settings"
answer = sys.argv[1] if len(sys.argv) > 1 else "1;60"
port = int(sys.argv[2]) if len(sys.argv) > 2 else 8765


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != PATH:
            self.send_error(404)
            return
        body = answer.encode()
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", port), Handler).serve_forever()

<?xml version="1.0" encoding="UTF-8"?>
<!-- The report of a task: its operations as a nested list, each with its state and message. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/operations">
    <html>
      <body>
        <ul>
          <xsl:apply-templates select="operation"/>
        </ul>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="operation">
    <li>
      <b><xsl:value-of select="@name"/></b>
      <xsl:text> - </xsl:text>
      <xsl:value-of select="@status"/>
      <xsl:if test="string(@message) != ''">
        <xsl:text>: </xsl:text>
        <xsl:value-of select="@message"/>
      </xsl:if>
      <xsl:if test="operation">
        <ul>
          <xsl:apply-templates select="operation"/>
        </ul>
      </xsl:if>
    </li>
  </xsl:template>
</xsl:stylesheet>
